package com.fenvivik.clouddisktye.module.middle_page

import android.os.Handler
import app.dispatch.TaskRunner
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileOpenRetryAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // Same 800 ms delay and file action as DelayedFileOpenAction (TaskRunner's MiddlePageFragment
        // branch).
        Handler().postDelayed(TaskRunner(2, fragment, fileBean), 800)
    }
}
