package ai.dubbing;

import app.buffer2.MediaHelper;

/**
 * Immutable warning value shaped like DubbingError. extension is an optional payload printed by
 * toString.
 */
public final class DubbingWarning {
    public final Object extension;
    public final int warnId;
    public final String warnMsg;

    public String toString() {
        StringBuilder sb = MediaHelper.newStringBuilder("HAEAiDubbingWarn{warnId=");
        sb.append(this.warnId);
        sb.append(", warnMsg='");
        androidx.appcompat.app.d.g(sb, this.warnMsg, '\'', ", extension=");
        return sb.append(this.extension).append('}').toString();
    }

    public DubbingWarning(int warnId, String warnMsg, Object extension) {
        this.warnId = warnId;
        this.warnMsg = warnMsg;
        this.extension = extension;
    }
}
