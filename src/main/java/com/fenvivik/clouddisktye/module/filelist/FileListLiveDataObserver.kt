package com.fenvivik.clouddisktye.module.filelist

import androidx.lifecycle.Observer

// Forwards LiveData changes to the callback; kind only tells the call sites apart
class FileListLiveDataObserver(val kind: Int, val callback: Function1<Any?, Any?>) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        // Every kind forwards the value to the callback unchanged. A new kind needs no extra
        // branch unless its behaviour differs.
        when (kind) {
            0 -> {
                callback(it)
            }
            1 -> {
                callback(it)
            }
            else -> {
                callback(it)
            }

        }


    }
}
