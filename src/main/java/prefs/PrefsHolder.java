package prefs;

import android.content.SharedPreferences;

/**
 * The picture settings' preference file, opened once by its first reader and kept here.
 */
public final class PrefsHolder {
    public static SharedPreferences sharedPreferences;
}
