/*
 * Fills the download progress dialog's layout: it sets the title and hands the bar and its text
 * view to the activity, which updates them later. The bar starts at 1 of 100.
 */
package com.fenvivik.clouddisktye.module.collect

import android.app.Dialog
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class DownloadProgressDialogInitializer(private val activity: CollectFileListActivity) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
        binding.tvTitle.text = "下载中..."
        activity.downloadProgressBar = binding.progressBar
        activity.downloadProgressText = binding.tvProgrssDialog

        activity.downloadProgressBar!!.max = 100
        activity.downloadProgressBar!!.progress = 1
    }
}
