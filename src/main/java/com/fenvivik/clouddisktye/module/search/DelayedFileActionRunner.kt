package com.fenvivik.clouddisktye.module.search

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileActionRunner(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
): () -> Unit {

    /**
     * Posts after 800 ms on the Looper of the calling thread.
     */
    override fun invoke() {
        Handler().postDelayed(FileDownloadStarter(fileBean, activity), 800)
    }
}
