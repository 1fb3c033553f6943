/*
 * Immutable description of one speech request, carrying the text, locale, type, task id and three
 * playback flags, with a toString for logs.
 */
package tts;


public final class TtsEvent {
    public final String text;
    public final String locale;
    public final int type;
    public final String taskId;
    public final boolean externalPlayback;
    public final boolean printStream;
    public final boolean isFlushMode;

    /**
     * Arguments map in order to text, locale, type, taskId, externalPlayback, printStream and
     * isFlushMode; none are checked, so a null text fails later where TtsHandler reads its length.
     */
    public TtsEvent(String str, String str2, int i, String str3, boolean z, boolean z2, boolean z3) {
        this.text = str;
        this.locale = str2;
        this.type = i;
        this.taskId = str3;
        this.externalPlayback = z;
        this.printStream = z2;
        this.isFlushMode = z3;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TtsEvent{text='");
        sb.append(this.text).append('\'').append(", locale='");
        sb.append(this.locale).append('\'').append(", type='");
        // The numeric type is wrapped in quotes like the string fields.
        sb.append(this.type);
        sb.append('\'');
        sb.append(", taskId='");
        sb.append(this.taskId).append('\'').append(", externalPlayback=");
        sb.append(this.externalPlayback);
        sb.append(", printStream=");
        sb.append(this.printStream);
        sb.append(", isFlushMode=");
        return sb.append(this.isFlushMode).append('}').toString();
    }
}
