/*
 * Reads and writes booleans in the private preferences file "app_prefs". put uses apply, so the
 * new value is seen at once in memory and is written to disk in the background.
 */
package messaging

import android.content.Context

/**
 * The app's own settings, kept in its shared preferences.
 */
object PrefsUtils {

    private fun prefs(context: Context) = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defaultValue)

    @JvmStatic
    fun put(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }
}
