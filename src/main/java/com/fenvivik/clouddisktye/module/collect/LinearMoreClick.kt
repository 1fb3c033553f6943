package com.fenvivik.clouddisktye.module.collect

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/**
 * A row's more button: hands the row's file to the adapter's item listener.
 */
class LinearMoreClick(private val adapter: CollectFileLinearAdapter, private val item: HomeFileListBean) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.itemClickListener?.invoke(item)
    }
}
