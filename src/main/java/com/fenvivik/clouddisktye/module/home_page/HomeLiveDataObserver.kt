/*
 * LiveData observer that hands every emitted value, null included, straight to callback; kind 0,
 * kind 1 and any other kind all end in the same single call.
 */
package com.fenvivik.clouddisktye.module.home_page

import androidx.lifecycle.Observer

class HomeLiveDataObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val index = kind
        if (index == 0) {
            callback.invoke(value)
            return
        }
        if (index == 1) {
            callback.invoke(value)
            return
        }
        callback.invoke(value)
    }
}
