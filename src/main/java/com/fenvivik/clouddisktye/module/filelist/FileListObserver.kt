package com.fenvivik.clouddisktye.module.filelist

import androidx.lifecycle.Observer

// Shared observer for the file list, home page, recycle bin and search screens
class FileListObserver<T>(val type: Int, val consumer: (T) -> Unit) :
    Observer<T> {
    /**
     * Every type value passes t to consumer unchanged, so type does not alter behaviour.
     */
    override fun onChanged(t: T) {
        when (type) {
            0 -> consumer(t)
            1 -> consumer(t)
            2 -> consumer(t)
            else -> consumer(t)
        }
    }
}
