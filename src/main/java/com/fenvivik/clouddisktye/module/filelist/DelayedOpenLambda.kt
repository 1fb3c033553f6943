/*
 * Wraps an action that, when invoked, schedules FileOpenRunnable(1, ctx, file) on the current
 * thread's looper to run 800 milliseconds later.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import tasks.FileOpenRunnable

class DelayedOpenLambda(private val file: HomeFileListBean, private val ctx: DiskFileListActivity) : () -> Unit {
    override fun invoke() {
        Handler().postDelayed(FileOpenRunnable(1, ctx, file), 800)
    }
}
