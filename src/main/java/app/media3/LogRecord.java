/*
 * Captures one log entry's metadata at construction (time, thread, process, and the caller's file
 * and line) and formats it as a bracketed header followed by the accumulated message text.
 */
package app.media3;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogRecord {
    public String fileName;
    public String tag = null;
    public String domain = "HA";
    public int level = 0;
    public long timestamp = 0;
    public long threadId = 0;
    public int lineNumber = 0;
    public final StringBuilder message = new StringBuilder();
    public final int pid = android.os.Process.myPid();

    public LogRecord(int i, String str) {
        this.level = i;
        this.domain = str;
        this.timestamp = System.currentTimeMillis();
        Thread threadCurrentThread = Thread.currentThread();
        this.threadId = threadCurrentThread.getId();
        StackTraceElement[] stackTrace = threadCurrentThread.getStackTrace();
        // File and line are taken only when the trace is longer than seven frames, from the frame
        // at index 7; otherwise fileName stays null and lineNumber 0, and the header prints
        // "null:0".
        if (stackTrace.length > 7) {
            StackTraceElement stackTraceElement = stackTrace[7];
            this.fileName = stackTraceElement.getFileName();
            this.lineNumber = stackTraceElement.getLineNumber();
        }
    }

    /**
     * The header has the shape [time level/tag/domain pid:thread file:line], with the time in
     * yyyy-MM-dd HH:mm:ss.SSS form in the default locale; a tag that was never set prints as
     * "null".
     */
    public final void appendHeader(StringBuilder sb) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        sb.append('[');
        sb.append(simpleDateFormat.format(Long.valueOf(this.timestamp)));
        int i = this.level;
        // Levels 3 to 6 map to D, I, W and E, matching the android.util.Log priorities; any other
        // level prints as its number, so 2 gives "2".
        String str = i != 3 ? i != 4 ? i != 5 ? i != 6 ? String.valueOf(i) : "E" : "W" : "I" : "D";
        sb.append(' ');
        sb.append(str);
        sb.append('/');
        sb.append(this.tag);
        sb.append('/');
        sb.append(this.domain);
        sb.append(' ');
        sb.append(this.pid);
        sb.append(':');
        sb.append(this.threadId);
        sb.append(' ');
        sb.append(this.fileName);
        sb.append(':');
        sb.append(this.lineNumber);
        sb.append(']');
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(4096);
        appendHeader(sb);
        sb.append(' ');
        sb.append(this.message.toString());
        return sb.toString();
    }
}
