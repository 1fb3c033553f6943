/*
 * Provides logging entry points and helpers for masking exception text. maskMessage hides every
 * even-indexed character. logException copies a throwable and each of its causes into
 * MaskedThrowable objects linked in the same order, each carrying the original stack trace and a
 * masked message.
 */
package util.log;

import android.text.TextUtils;

import util.StringUtils2;

import java.util.regex.Pattern;

public final class LogUtil {

    static {
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");
    }

    public static final int logLevel = 0;

    public static void logInfo(String message) {
        if (!TextUtils.isEmpty(message)) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logWarn(String message) {
        if (!TextUtils.isEmpty(message)) {
            TextUtils.isEmpty(message);
        }
    }

    public static void logError(String message) {
        if (!TextUtils.isEmpty(message)) {
            TextUtils.isEmpty(message);
        }
    }

    /** logError, logInfo and logWarn under the names the merged ClickHandler calls. */
    public static void error(String message) {
        logError(message);
    }

    public static void info(String message) {
        logInfo(message);
    }

    public static void warn(String message) {
        logWarn(message);
    }

    /**
     * Null or empty input comes back unchanged; otherwise positions 0, 2, 4 and so on become '*',
     * so "secret" becomes "*e*r*t".
     */
    public static String maskMessage(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] args = s.toCharArray();
        for (int i = 0; i < args.length; i++) {
            if (i % 2 == 0) {
                args[i] = '*';
            }
        }
        return new String(args);
    }

    public static void logException(String message, Throwable th) {
        // Work starts when there is a non-empty message or a throwable, but only a throwable leads
        // to building the masked chain.
        if (!TextUtils.isEmpty(message) || th != null) {
            TextUtils.isEmpty(message);
            if (th != null) {
                MaskedThrowable maskedThrowable = new MaskedThrowable(th);
                maskedThrowable.setStackTrace(th.getStackTrace());
                maskedThrowable.setMaskedMessage(LogUtil.maskMessage(th.getMessage()));
                Throwable tCause = th.getCause();
                // Each step wraps the next cause, links it under the previous mirror and then
                // advances both cursors, so the mirror chain matches the cause chain link for
                // link.
                while (tCause != null) {
                    MaskedThrowable maskedThrowable2 = new MaskedThrowable(tCause);
                    maskedThrowable2.setStackTrace(tCause.getStackTrace());
                    maskedThrowable2.setMaskedMessage(LogUtil.maskMessage(tCause.getMessage()));
                    maskedThrowable.setNextCause(maskedThrowable2);
                    tCause = tCause.getCause();
                    maskedThrowable = maskedThrowable2;
                }
            }
        }
    }

    /**
     * Mirrors another throwable, taking its message, cause and string form from the fields set
     * here rather than from the superclass.
     */
    public static final class MaskedThrowable extends Throwable {
        private String maskedMessage;
        private Throwable nextCause;
        private Throwable original;

        public MaskedThrowable(Throwable original) {
            this.original = original;
        }

        public final void setNextCause(MaskedThrowable nextCause) {
            this.nextCause = nextCause;
        }

        public final void setMaskedMessage(String maskedMessage) {
            this.maskedMessage = maskedMessage;
        }

        @Override // java.lang.Throwable
        public final Throwable getCause() {
            Throwable next = this.nextCause;
            // A self link is reported as no cause, following Throwable's own convention.
            return next == this ? null : next;
        }

        @Override // java.lang.Throwable
        public final String getMessage() {
            return this.maskedMessage;
        }

        @Override // java.lang.Throwable
        public final String toString() {
            String name;
            // Without an original throwable the text is empty.
            if (this.original == null) {
                return "";
            }
            String name2 = this.original.getClass().getName();
            String message = this.maskedMessage;
            if (message != null) {
                String lastFrag = name2.concat(": ");
                // For an IOException with masked message "*e*r*t" the result is
                // "java.io.IOException: *e*r*t". A message that already starts with that prefix is
                // used as it is, and a null message leaves just the class name.
                if (message.startsWith(lastFrag)) {
                    name = message;
                } else {
                    StringBuilder sb = StringUtils2.newBuilder(lastFrag);
                    sb.append(message);
                    name = sb.toString();
                }
            } else {
                name = name2;
            }
            return name;
        }
    }
}
