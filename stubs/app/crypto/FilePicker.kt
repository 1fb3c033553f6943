// Stands in for the document picker the app names app.crypto.FilePicker (AndroidFilePicker's
// manager; not served): it opens FilePickerActivity for a result (request code 10401) and keeps
// the paths picked there.
package app.crypto

import android.app.Activity
import android.content.Intent

class FilePicker private constructor(private val activity: Activity) {

    /** 1: one file (the stand-in's screen picks one file always). */
    var selectMode = 0

    fun start() {
        selected = emptyList()
        activity.startActivityForResult(Intent(activity, FilePickerActivity::class.java), REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 10401

        internal var selected: List<String> = emptyList()

        @JvmStatic
        fun with(activity: Activity) = FilePicker(activity)

        /** The paths picked the last time. */
        @JvmStatic
        fun getSelectedFiles(): List<String> = selected
    }
}
