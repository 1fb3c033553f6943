package com.fenvivik.clouddisktye.module.filelist

import androidx.lifecycle.Observer

// Forwards LiveData changes to the callback; kind only tells the call sites apart
class RecycleSearchLiveDataObserver(val kind: Int, val callback: Function1<Any?, Any?>) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        // All kinds pass the value straight to the callback, so kind does not change what
        // observers receive.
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
