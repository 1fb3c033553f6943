package ai.dubbing;

import app.buffer2.MediaHelper;

/**
 * Immutable error value passed to callbacks. extension is an optional payload that toString prints
 * as it is.
 */
public final class DubbingError {
    public final Object extension;
    public final int errorId;
    public final String errorMsg;

    public String toString() {
        StringBuilder sb = MediaHelper.newStringBuilder("HAEAiDubbingError{errorId=");
        sb.append(this.errorId);
        sb.append(", errorMsg='");
        androidx.appcompat.app.d.g(sb, this.errorMsg, '\'', ", extension=");
        return sb.append(this.extension).append('}').toString();
    }

    public DubbingError(int errorCode, String errorInfo, Object extension) {
        this.errorId = errorCode;
        this.errorMsg = errorInfo;
        this.extension = extension;
    }
}
