/*
 * Starts a file action that depends on login. A user who is not logged in must first watch an ad,
 * after which an a_2 is posted with an 800 ms delay. For a logged-in user, the more dialog is
 * dismissed, the upload dialog is shown, the file is stored as selectedFile and an OSS token fetch
 * begins.
 */
package com.fenvivik.clouddisktye.module.search

import android.os.Handler
import androidx.camera.camera2.interop.a_2
import com.welsalia.common.util.AccountUtil
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class LoginGatedFileAction(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
): () -> Unit {
    override fun invoke() {
        AccountUtil.run {
            if (!AccountUtil.isLoggedIn()) {
                activity.runAfterWatchingAd {
                    Handler().postDelayed(a_2(4,
                        activity,
                        fileBean
                    ), 800)
                }
                // Leaves only the run block, so the logged-in steps below are skipped.
                return@run
            }
            activity.moreDialog?.dismiss()
            SearchResultActivity.showUploadDialog(activity)
            activity.selectedFile = fileBean
            activity.viewModel.fetchOssToken()
        }
    }

}
