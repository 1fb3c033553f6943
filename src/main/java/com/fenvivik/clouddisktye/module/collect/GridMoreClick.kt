package com.fenvivik.clouddisktye.module.collect

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/**
 * A cell's more button: hands the cell's file to the adapter's item listener.
 */
class GridMoreClick(private val adapter: CollectFileGridAdapter, private val item: HomeFileListBean) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.itemClickListener?.invoke(item)
    }
}
