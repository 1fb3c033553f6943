/*
 * Runs a delayed file action on one of two screens: actionType 0 treats target as
 * DiskFileListActivity for upload, and any other value treats it as HomePageFragment for download.
 * Both branches close the more dialog, show the transfer dialog, remember fileBean on the screen
 * and then request an OSS token through that screen's view model.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment

class FileSelectRunnable(
    private val target: Any,
    private val fileBean: HomeFileListBean,
    private val actionType: Int
) : Runnable {

    override fun run() {
        if (actionType == 0) {
            // A target of the wrong type throws ClassCastException here.
            val activity = target as DiskFileListActivity
            activity.moreDialog?.dismiss()
            DiskFileListActivity.showUploadDialog(activity)
            activity.selectedFile = fileBean
            activity.viewModel.fetchOssToken()
        } else {
            val fragment = target as HomePageFragment
            fragment.moreDialog?.dismiss()
            HomePageFragment.showDownloadDialog(fragment)
            fragment.currentFile = fileBean
            fragment.viewModel.fetchOssToken()
        }
    }
}
