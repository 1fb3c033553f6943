package com.fenvivik.clouddisktye.module.search

import android.os.Handler
import androidx.camera.core.i1_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileActionRunner(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
): () -> Unit {

    /**
     * Posts after 800 ms on the Looper of the calling thread.
     */
    override fun invoke() {
        Handler().postDelayed( i1_2(
            3,
            activity,
            fileBean
        ), 800)
    }
}
