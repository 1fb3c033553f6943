package helper;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The date-time text of cached expiry times, one formatter a thread.
 */
public final class TimeFormatter {
    public static final ThreadLocal<SimpleDateFormat> formatCache = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat(Locale locale) {
        SimpleDateFormat format = formatCache.get();
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            formatCache.set(format);
        }
        return format;
    }
}
