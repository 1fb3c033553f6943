/*
 * Immutable warning record shaped like DubbingError, with a numeric id, a message and an optional
 * extension. toString prints them under the HAEAiDubbingWarn label with the message quoted.
 */
package ai.dubbing;


public final class DubbingWarning {
    public final Object extension;
    public final int warnId;
    public final String warnMsg;

    public String toString() {
        StringBuilder sb = new StringBuilder("HAEAiDubbingWarn{warnId=");
        sb.append(this.warnId);
        sb.append(", warnMsg='");
        sb.append(this.warnMsg).append('\'').append(", extension=");
        return sb.append(this.extension).append('}').toString();
    }

    public DubbingWarning(int warnId, String warnMsg, Object extension) {
        this.warnId = warnId;
        this.warnMsg = warnMsg;
        this.extension = extension;
    }
}
