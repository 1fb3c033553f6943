/*
 * Opens a file after a delay: when invoked, it posts a TaskRunner built from the fragment and the
 * file bean to run 800 ms later.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import app.dispatch.TaskRunner

class DelayedFileOpenAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // Handler() binds to the calling thread's Looper, so invoke must run on a thread that has
        // one, such as the main thread.
        Handler().postDelayed(TaskRunner(2, fragment, fileBean), 800)
    }
}
