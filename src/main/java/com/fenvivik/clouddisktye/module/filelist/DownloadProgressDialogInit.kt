/*
 * Fills a bound progress dialog: it sets the title text, stores the dialog's progress bar and text
 * view in the activity's progressBar and progressText fields, and resets the bar.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.app.Dialog
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class DownloadProgressDialogInit(
    private val activity: DiskFileListActivity
) : Function2<DialogUploadFileProgerssBinding, Dialog, Unit> {

    override operator fun invoke(
        dialogUploadFileProgerssBinding: DialogUploadFileProgerssBinding,
        dialog: Dialog
    ) {
        dialogUploadFileProgerssBinding.tvTitle.setText("下载中...")
        activity.progressBar = dialogUploadFileProgerssBinding.progressBar
        activity.progressText = dialogUploadFileProgerssBinding.tvProgrssDialog
        // progressBar was set on the line above, so the !! has a value. With max 100, a progress
        // of 50 fills half the bar, and it starts at 1 rather than 0.
        activity.progressBar!!.max = 100
        activity.progressBar!!.progress = 1
    }
}
