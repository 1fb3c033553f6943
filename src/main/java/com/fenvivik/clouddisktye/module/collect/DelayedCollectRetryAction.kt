/*
 * Ad-completion action used after a fresh permission grant: schedules DispatchRunnable(1, owner,
 * fileItem) to run 800 ms later on the calling thread's looper.
 */
package com.fenvivik.clouddisktye.module.collect

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import id.DispatchRunnable

class DelayedCollectRetryAction(
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) :
    () -> Unit {
    override fun invoke() {
        Handler().postDelayed(DispatchRunnable(1, owner, fileItem), 800)
    }
}
