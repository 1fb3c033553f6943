/*
 * Flips the item's isSelected flag, redraws only the row at the stored position, then hands the
 * item to onMoreClick, which therefore sees the already-flipped state.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class ItemSelectToggleAction(
    private val item: HomeFileListBean,
    private val adapter: RecycleFileAdapter,
    private val position: Int
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val isSelected = item.isSelected
        item.isSelected = !isSelected
        adapter.notifyItemChanged(position)
        adapter.onMoreClick?.invoke(item)
    }
}
