// Stand-in for the file list adapter of the AndroidFilePicker library (me.rosuh, not on Maven
// Central): keeps which of its files are checked.
package me.rosuh.filepicker.adapter

import app.files.LocalFile

class FileListAdapter {

    /** The files checked now. */
    val checked = LinkedHashSet<LocalFile>()

    inner class FileListItemHolder {
        /** Checks or unchecks [item]. */
        fun b(item: LocalFile, isChecked: Boolean) {
            if (isChecked) checked.add(item) else checked.remove(item)
        }
    }
}
