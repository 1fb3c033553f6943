/*
 * Binds the progress dialog's layout to the fragment. It sets the title text and stores the
 * progress bar and its text view on the fragment's fields. It then starts the bar at 1 out of a
 * maximum of 100.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.app.Dialog
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class ProgressDialogBinder(private val fragment: MiddlePageFragment) :
    (DialogUploadFileProgerssBinding, Dialog) -> Unit {

    override fun invoke(dialogView: DialogUploadFileProgerssBinding, dialog: Dialog) {
        dialogView.tvTitle.text = "下载中..."
        fragment.progressBar = dialogView.progressBar
        fragment.progressText = dialogView.tvProgrssDialog
        // With a max of 100, a progress value reads directly as a percentage.
        fragment.progressBar!!.max = 100
        fragment.progressBar!!.progress = 1
    }
}
