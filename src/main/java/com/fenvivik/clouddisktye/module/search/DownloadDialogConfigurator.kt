/*
 * Sets up the progress dialog shown during a download. It picks the layout and margin. When the
 * dialog binds, it sets the title and hands the progress bar and percent label to the activity, so
 * the activity can write progress into them.
 */
package com.fenvivik.clouddisktye.module.search

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class DownloadDialogConfigurator(private val activity: SearchResultActivity): (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(commonDialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        commonDialog.layoutId = R.layout.dialog_upload_file_progerss
        commonDialog.setHorizontalMargin(20f)
        commonDialog.x(false)
        commonDialog.action = { binding: DialogUploadFileProgerssBinding, dialog: Dialog ->
            binding.apply {
                tvTitle.text = "下载中..."
                activity.progressBar = progressBar
                activity.percentText = tvProgrssDialog
                // With max 100 the bar reads as a percentage, and it starts at 1 rather than 0.
                progressBar.max = 100
                progressBar.progress = 1
            }

        }
    }

}
