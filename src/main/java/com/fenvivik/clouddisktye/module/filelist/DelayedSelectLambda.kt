/*
 * Schedules FileSelectRunnable with action 0 (the activity branch) for fileBean to run 800 ms
 * after invoke.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedSelectLambda(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : () -> Unit {

    override fun invoke() {
        // The no-argument Handler binds to the calling thread's Looper, so invoke must run on a
        // thread that has one.
        val handler = Handler()
        handler.postDelayed(FileSelectRunnable(activity, fileBean, 0), 800L)
    }
}
