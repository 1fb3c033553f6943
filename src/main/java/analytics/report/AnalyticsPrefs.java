/*
 * Reads and writes strings and longs in private preference files whose names come from
 * PrefsUtils.cacheName. The string methods take the file name, while the long methods always use
 * Privacy_MY. Each write uses commit, so it is finished before the method returns.
 */
package analytics.report;

import android.content.Context;
import android.content.SharedPreferences;

import app.media3.PrefsUtils;

/** The analytics SDK's preference files (named as {@link PrefsUtils#cacheName} names them). */
public final class AnalyticsPrefs {

    public static String getPrefsName(Context context, String name) {
        return PrefsUtils.cacheName(context, name);
    }

    private static SharedPreferences prefs(Context context, String name) {
        // Every access resolves the file name anew through getPrefsName.
        return context.getSharedPreferences(getPrefsName(context, name), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key) {
        // A missing key yields "", not null.
        return prefs(context, name).getString(key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String name, String key) {
        prefs(context, name).edit().remove(key).commit();
    }

    /** A time kept in Privacy_MY; -1 when none is. */
    public static long getLong(Context context, String key) {
        return prefs(context, "Privacy_MY").getLong(key, -1L);
    }

    public static void putLong(Context context, String key, long value) {
        // Pairs with getLong, which reads the same file and returns -1 for a key never written.
        prefs(context, "Privacy_MY").edit().putLong(key, value).commit();
    }
}
