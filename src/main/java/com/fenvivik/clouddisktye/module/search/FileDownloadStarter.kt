package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/**
 * Starts downloading the file: closes its more sheet, shows the progress dialog and asks for the
 * object store's token; the activity downloads once the token is there.
 */
class FileDownloadStarter(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : Runnable {
    override fun run() {
        activity.moreDialog?.dismiss()
        SearchResultActivity.showUploadDialog(activity)
        activity.selectedFile = fileBean
        activity.viewModel.fetchOssToken()
    }
}
