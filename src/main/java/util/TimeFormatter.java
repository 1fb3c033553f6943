package util;

import java.util.Locale;

/**
 * Play and record times as minutes and seconds, e.g. 125,900 ms gives "02:05", or "02:05.9" with
 * tenths.
 */
public final class TimeFormatter {

    public static String format(long timeMs, boolean tenths) {
        long totalSeconds = timeMs / 1000;
        String text = String.format(Locale.ROOT, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
        return tenths ? text + "." + (timeMs % 1000) / 100 : text;
    }
}
