package com.fenvivik.clouddisktye.module.middle_page

import android.os.Handler
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class DelayedFileOpenRetryAction(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : Function0<Unit> {

    override fun invoke() {
        // 800 ms later on the calling thread's looper: the menu closes and the progress dialog
        // opens before selectedFile is set and its download token is asked for.
        Handler().postDelayed({
            fragment.moreDialog?.dismiss()
            fragment.prepareFileAction()
            fragment.selectedFile = fileBean
            fragment.getViewModel().startFileAction()
        }, 800)
    }
}
