/*
 * Writes info and error lines under one tag. A null message is logged as the text "null".
 */
package logging

import android.util.Log

/** The cloud disk's log. */
object AppLogger {

    private const val TAG = "AppLogger"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}
