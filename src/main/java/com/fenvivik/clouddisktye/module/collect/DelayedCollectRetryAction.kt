package com.fenvivik.clouddisktye.module.collect

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedCollectRetryAction(
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) :
    () -> Unit {
    /**
     * Same 800 ms delay as DelayedCollectAction, used after permission was granted at runtime.
     */
    override fun invoke() {
        Handler().postDelayed({
            owner.moreDialog?.dismiss()
            CollectFileListActivity.showDownloadDialog(owner)
            owner.selectedFile = fileItem
            owner.getViewModel().startDownload()
        }, 800)
    }
}
