package com.fenvivik.clouddisktye.module.middle_page

import android.os.Handler
import callbacks.TaskCallback
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileOpenRetryAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // Same 800 ms delay as DelayedFileOpenAction, but posts TaskCallback with 1.
        Handler().postDelayed(TaskCallback(1, fragment, fileBean), 800)
    }
}
