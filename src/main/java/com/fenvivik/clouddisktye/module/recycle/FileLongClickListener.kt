/*
 * A long press forwards the bound item to the adapter's onCheckClick callback, if one is set, and
 * returns true to consume the press.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class FileLongClickListener(
    private val adapter: RecycleFileAdapter,
    private val item: HomeFileListBean
) :
    View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.onCheckClick?.invoke(item)
        return true
    }

}
