/*
 * Follows the same path as FileItemClickAction for a tapped file item. Clicks that isClickAllowed
 * rejects do nothing. Logged-in users with a dotted, space-free name get a recent scan recorded.
 * Logged-out users go through runAfterAd with a RenameFileItemAction.
 */
package com.fenvivik.clouddisktye.module.search

import app.audio4.AudioUtils

class FileItemClickHandler(
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity
) : (com.fenvivik.clouddisktye.data.bean.HomeFileListBean, android.view.View) -> Unit {
    override fun invoke(data: com.fenvivik.clouddisktye.data.bean.HomeFileListBean, view: android.view.View) {
        if (AudioUtils.isClickAllowed(view)) {
            if (com.welsalia.common.util.AccountUtil.isLoggedIn()) {
                if ("[^\\s]+\\.[^\\s]+".toRegex().matches(data.name!!)) {
                    activity.viewModel.recordRecentScan(activity.userId, data.id.toString())
                }
            } else {
                activity.runAfterAd(com.fenvivik.clouddisktye.module.search.RenameFileItemAction(data, activity))
            }
        }
    }
}
