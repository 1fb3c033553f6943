/*
 * Runs with the upload-progress dialog's binding, storing its progress bar and percent text view
 * on the fragment and resetting the bar to 0 out of a maximum of 100.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Dialog
import android.widget.ProgressBar
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class InitUploadProgressAction(
	private val fragment: HomePageFragment,
) : (DialogUploadFileProgerssBinding, Dialog) -> Unit {

	override fun invoke(binding: DialogUploadFileProgerssBinding, dialog: Dialog) {
		with(binding) {
			fragment.uploadProgressBar = progressBar
			fragment.uploadPercentText = tvProgrssDialog
			// With max set to 100, each progress value reads directly as a percentage.
			progressBar.max = 100
			fragment.uploadProgressBar!!.progress = 0
		}
	}
}
