/*
 * Handles a tap on a file item in the search results. For a logged-in user, a name matching the
 * regex leads to a recent scan being recorded through the view model. Otherwise the work is handed
 * to runAfterAd as a RenameFileItemAction, which does the same check and call.
 */
package com.fenvivik.clouddisktye.module.search

import app.audio4.AudioUtils

class FileItemClickAction(
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity
) : (com.fenvivik.clouddisktye.data.bean.HomeFileListBean, android.view.View) -> Unit {
    override fun invoke(
        item: com.fenvivik.clouddisktye.data.bean.HomeFileListBean,
        view: android.view.View
    ) {
        // Any click that AudioUtils.isClickAllowed rejects does nothing at all.
        if (AudioUtils.isClickAllowed(view)) {
            if (com.welsalia.common.util.AccountUtil.isLoggedIn()) {
                // The whole name must be non-whitespace, a dot, then more non-whitespace. "a.txt"
                // matches, but "notes" and "my file.txt" do not. A null name throws.
                if ("[^\\s]+\\.[^\\s]+".toRegex().matches(item.name!!)) {
                    activity.viewModel.recordRecentScan(activity.userId, item.id.toString())
                }
            } else {
                activity.runAfterAd(com.fenvivik.clouddisktye.module.search.RenameFileItemAction(item, activity))
            }
        }
    }
}
