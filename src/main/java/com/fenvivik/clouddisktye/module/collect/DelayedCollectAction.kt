/*
 * Ad-completion action for a download when permissions were already held: posts
 * DelayedFavouriteDownload(1, owner, fileItem) to run 800 ms later on the calling thread's looper.
 */
package com.fenvivik.clouddisktye.module.collect

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import menu.listener.DelayedFavouriteDownload

class DelayedCollectAction(
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) :
    () -> Unit {
    override fun invoke() {
        Handler().postDelayed(DelayedFavouriteDownload(1, owner, fileItem), 800)
    }
}
