/*
 * Gathers the app's logging helpers: methods named by level that take a message, a writer that
 * stores one HTTP request's text in its own file, and a masking step for exception messages.
 * logThrowable copies an exception's cause chain into MaskedThrowable nodes whose messages pass
 * through mask. MaskedThrowable's overrides make the copy report the masked text and the copied
 * chain instead of the source's. logHttp needs logDir to be set first; until then its calls return
 * without writing.
 */
package app.log;

import android.text.TextUtils;

import util.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class LogUtils {
    public static final int NONE = 0;

    public static int level = NONE;

    public static int logLevel = NONE;

    /** The next message when log messages are queued (app.queue.MessageQueue). */
    public LogUtils next;

    /** The HTTP log's folder, one file a request; set when the app starts (null: nothing is kept). */
    public static File logDir;

    /**
     * This counter is appended to each HTTP log file name, so two calls in the same millisecond
     * still get distinct names, such as <millis>_1.log and <millis>_2.log.
     */
    private static final AtomicInteger httpLogCount = new AtomicInteger();

    /** Keeps one request's log text in the HTTP log, as a new file of {@link #logDir}. */
    public static void logHttp(String text) {
        File dir = logDir;
        // Returns silently when logDir is unset, when the text is null or empty, or when the
        // folder is missing and mkdirs fails. mkdirs runs only when isDirectory is false, so a
        // plain file at that path also ends the call.
        if (dir == null || TextUtils.isEmpty(text) || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + httpLogCount.incrementAndGet() + ".log");
        // The text is written as UTF-8. The stream is closed even on failure, and a write error is
        // logged rather than thrown to the caller.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            logThrowable("http log not written", e);
        }
    }

    static {
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    }

    public static void error(String str) {
        if (!TextUtils.isEmpty(str)) {
            TextUtils.isEmpty(str);
        }
    }

    public static void logThrowable(String str, Throwable th) {
        // The call returns early only when both the message is empty and the throwable is null.
        if (TextUtils.isEmpty(str) && th == null) {
            return;
        }
        TextUtils.isEmpty(str);
        if (th != null) {
            // Builds a copy of the cause chain with masked messages
            MaskedThrowable maskedThrowable = new MaskedThrowable(th);
            MaskedThrowable mainThrowable = maskedThrowable;
            mainThrowable.setStackTrace(th.getStackTrace());
            mainThrowable.setMessage(mask(th.getMessage()));
            // Each cause becomes a new node, linked as the current tail's chained cause, and then
            // becomes the tail itself. The copy keeps the source order: A caused by B caused by C
            // becomes A' then B' then C'.
            for (Throwable cause = th.getCause(); cause != null; cause = cause.getCause()) {
                MaskedThrowable maskedThrowable2 = new MaskedThrowable(cause);
                maskedThrowable2.setStackTrace(cause.getStackTrace());
                maskedThrowable2.setMessage(mask(cause.getMessage()));
                mainThrowable.setChained(maskedThrowable2);
                mainThrowable = maskedThrowable2;
            }
        }
    }

    public static void info(String str) {
        if (!TextUtils.isEmpty(str)) {
            TextUtils.isEmpty(str);
        }
    }

    public static void warn(String str) {
        if (!TextUtils.isEmpty(str)) {
            TextUtils.isEmpty(str);
        }
    }

    public static void logInfo(String str) {
        info(str);
    }

    public static void logDebug(String str) {
        info(str);
    }

    public static void logWarn(String str) {
        warn(str);
    }

    public static void logError(String str) {
        error(str);
    }

    public static void logError(String str, Throwable th) {
        logThrowable(str, th);
    }

    /** Replaces every character at an even index with '*'. */
    public static String mask(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            if (i % 2 == 0) {
                charArray[i] = '*';
            }
        }
        return new String(charArray);
    }

    /**
     * Keeps the source throwable only for its class name. The message and cause come from the
     * setters called after construction, not from the source.
     */
    public static final class MaskedThrowable extends Throwable {
        private String message;
        private Throwable source;
        private Throwable chained;

        public MaskedThrowable(Throwable th) {
            this.source = th;
        }

        public void setChained(MaskedThrowable maskedThrowable) {
            this.chained = maskedThrowable;
        }

        public void setMessage(String str) {
            this.message = str;
        }

        @Override
        public Throwable getCause() {
            // A node chained to itself reports no cause, so a loop over getCause ends there
            // instead of repeating the same node forever.
            Throwable th = this.chained;
            if (th == this) {
                return null;
            }
            return th;
        }

        @Override
        public String getMessage() {
            return this.message;
        }

        @Override
        public String toString() {
            // Gives "" when there is no source. Otherwise it gives the source's class name,
            // followed by ": " and the message when a message is set, unless the message already
            // starts with that prefix. For example, an IOException source with message "*a*e"
            // gives "java.io.IOException: *a*e".
            Throwable th = this.source;
            if (th == null) {
                return "";
            }
            String name = th.getClass().getName();
            if (this.message != null) {
                String p = StringUtils2.concat(name, ": ");
                if (this.message.startsWith(p)) {
                    name = this.message;
                } else {
                    name = StringUtils2.newBuilder(p).append(this.message).toString();
                }
            }
            return name;
        }
    }
}
