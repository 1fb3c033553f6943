package app.media2;

import java.util.Formatter;
import java.util.Locale;

import util.StringUtils2;

// This class provides methods for formatting time durations.
public final class TimeFormatter {
    // StringBuilder to build the formatted time string.
    public static final StringBuilder builder = new StringBuilder();
    
    // Formatter to format the time string.
    public static final Formatter formatter = new Formatter(builder, Locale.getDefault());
    
    // Arguments for the formatter.
    public static final Object[] args = new Object[2];

    // Formats a time duration (in milliseconds) into a string (MM:SS).
    public static String formatDuration(long durationMs) {
        // Convert milliseconds to seconds.
        final double thousand = 1000.0;
        // Floors to whole seconds, e.g. 125,900 ms gives 125 s, shown as "02:05".
        int totalSeconds = (int) Math.floor(StringUtils2.divide(durationMs, thousand));

        // Clear the StringBuilder for a new format.
        builder.setLength(0);

        // Calculate minutes and seconds.
        final int sixty = 60;
        // Minutes do not roll over into hours, so 3,725 s shows as "62:05".
        args[0] = totalSeconds / sixty;
        args[1] = totalSeconds % sixty;

        // Format the time string as MM:SS.
        final String pattern = "%1$02d:%2$02d";
        // The returned String is a copy, so reusing the builder on the next call does not change
        // it.
        return formatter.format(pattern, args).toString();
    }
}
