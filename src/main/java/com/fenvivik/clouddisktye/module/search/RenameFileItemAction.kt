/*
 * Records a recent scan of the item through the activity's view model. It does so only when the
 * whole name is two non-whitespace runs joined by a dot. A null name throws.
 */
package com.fenvivik.clouddisktye.module.search

class RenameFileItemAction(
    private val item: com.fenvivik.clouddisktye.data.bean.HomeFileListBean,
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity
) : () -> Unit {
    override fun invoke() {
        if ("[^\\s]+\\.[^\\s]+".toRegex().matches(item.name!!)) {
            activity.viewModel.recordRecentScan(activity.userId, item.id.toString())
        }
    }
}
