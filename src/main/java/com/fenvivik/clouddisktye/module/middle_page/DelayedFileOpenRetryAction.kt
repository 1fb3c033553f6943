/*
 * Deferred retry action for opening a file: FilePermissionCallback hands it to runAfterWatchingAd,
 * and invoking it schedules the retry runnable on the current thread's Handler.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.os.Handler
import callbacks.FileOpenRetryRunnable
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileOpenRetryAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // Same 800 ms delay as DelayedFileOpenAction, but posts FileOpenRetryRunnable with 1.
        Handler().postDelayed(FileOpenRetryRunnable(1, fragment, fileBean), 800)
    }
}
