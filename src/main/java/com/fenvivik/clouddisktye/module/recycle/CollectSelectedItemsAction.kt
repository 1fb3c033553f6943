/*
 * Rebuilds the view model's selectedFiles by scanning every entry of files for isSelected, then
 * posts selectionChanged; the passed item is ignored, so the result reflects all current flags.
 */
package com.fenvivik.clouddisktye.module.recycle

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class CollectSelectedItemsAction(private val activity: RecycleListActivity): Function1<HomeFileListBean, Unit> {
    override fun invoke(it: HomeFileListBean) {
        val viewModel = activity.viewModel
        // Clearing first keeps an item from being added twice across repeated scans.
        viewModel.selectedFiles.clear()
        for (index in viewModel.files) {
            if (index.isSelected) {
                viewModel.selectedFiles.add(index)
            }
        }
        viewModel.selectionChanged.postValue(true)

    }
}
