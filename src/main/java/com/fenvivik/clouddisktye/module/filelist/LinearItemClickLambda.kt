/*
 * This is the linear-list counterpart: on click, it hands the captured item to the adapter's
 * onMoreClickListener and does nothing if that listener is null.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class LinearItemClickLambda(val adapter: DiskFileLinearAdapter, val item: HomeFileListBean) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        adapter.onMoreClickListener?.invoke(item)
    }
}
