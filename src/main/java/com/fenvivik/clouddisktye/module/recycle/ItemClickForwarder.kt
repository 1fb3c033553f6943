/*
 * Click handler that passes its stored item, not the clicked view, to the adapter's onItemClick;
 * nothing happens while that callback is null.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class ItemClickForwarder(private val adapter: RecycleFileAdapter, private val item: HomeFileListBean) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        adapter.onItemClick?.invoke(item)
    }
}
