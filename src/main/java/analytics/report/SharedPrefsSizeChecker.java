/*
 * Checks whether a named preferences XML file is larger than a byte limit.
 */
package analytics.report;

import android.annotation.SuppressLint;
import android.content.Context;

import text.MessageFormatter;

import java.io.File;

public final class SharedPrefsSizeChecker {
    @SuppressLint({"DefaultLocale"})
    public static boolean isOverLimit(Context context, String name, int limit) {
        String fileName = AnalyticsPrefs.getPrefsName(context, name) + ".xml";
        // The file is reached from the files directory through ../shared_prefs; a missing file has
        // length 0 and so is never over the limit.
        long length = new File(context.getFilesDir(), MessageFormatter.concat("../shared_prefs/", fileName)).length();
        boolean over = length > ((long) limit);
        if (over) {
            // The message is formatted and then dropped; only a length strictly greater than the
            // limit counts as over.
            String.format("reach local file limited size - file len: %d limitedSize: %d", new Object[]{Long.valueOf(length), Integer.valueOf(limit)});
        }
        return over;
    }
}
