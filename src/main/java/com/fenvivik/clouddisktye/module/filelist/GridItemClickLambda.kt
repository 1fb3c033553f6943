/*
 * On click, passes the captured item to the adapter's onMoreClickListener; a null listener makes
 * the click a no-op.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class GridItemClickLambda(val adapter: DiskFileGridAdapter, val item: HomeFileListBean) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.onMoreClickListener?.invoke(item)
    }
}
