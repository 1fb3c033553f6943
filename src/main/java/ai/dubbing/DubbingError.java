/*
 * Immutable error record holding a numeric id, a message and an optional extension object.
 * toString prints all three under the HAEAiDubbingError label, with the message in single quotes.
 */
package ai.dubbing;


public final class DubbingError {
    public final Object extension;
    public final int errorId;
    public final String errorMsg;

    public String toString() {
        StringBuilder sb = new StringBuilder("HAEAiDubbingError{errorId=");
        sb.append(this.errorId);
        sb.append(", errorMsg='");
        sb.append(this.errorMsg).append('\'').append(", extension=");
        return sb.append(this.extension).append('}').toString();
    }

    /**
     * The parameters map to differently named fields: errorCode becomes errorId and errorInfo
     * becomes errorMsg. Nothing is checked, so a null message or extension prints as null.
     */
    public DubbingError(int errorCode, String errorInfo, Object extension) {
        this.errorId = errorCode;
        this.errorMsg = errorInfo;
        this.extension = extension;
    }
}
