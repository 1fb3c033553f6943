/*
 * Posts a FileOpenRunnable for this file and fragment to run 800 milliseconds after being invoked.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import tasks.FileOpenRunnable

class DelayedFileActionRunner(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : () -> Unit {
    override fun invoke() {
        // Handler() uses the calling thread's Looper, so invoke needs a thread that has one.
        val handler = Handler()
        handler.postDelayed(FileOpenRunnable(2, fragment, fileBean), 800)
    }
}
