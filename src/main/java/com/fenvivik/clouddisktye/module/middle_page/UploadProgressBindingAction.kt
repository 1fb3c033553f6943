/*
 * Binding callback that hands the dialog's progress bar and progress text view to the fragment and
 * resets the bar to 0 of 100.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.app.Dialog
import android.widget.ProgressBar
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

internal class UploadProgressBindingAction(private val fragment: MiddlePageFragment) :
    Function2<DialogUploadFileProgerssBinding, Dialog?, Unit> {
    override operator fun invoke(
        dialogRewardBinding: DialogUploadFileProgerssBinding,
        dialog: Dialog?
    ) {
        val progressBar: ProgressBar? = dialogRewardBinding.progressBar
        this.fragment.progressBar = progressBar
        this.fragment.progressText = dialogRewardBinding.tvProgrssDialog
        // Throws if the binding has no progress bar; fragment code updating progress afterwards
        // works within the range 0 to 100.
        progressBar!!.max = 100
        this.fragment.progressBar!!.progress = 0
    }
}
