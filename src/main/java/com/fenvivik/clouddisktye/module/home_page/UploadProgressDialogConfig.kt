/*
 * Configures the upload-progress bind dialog like the rename dialog. It uses the layout
 * dialog_upload_file_progerss, calls F(20f) and z(false), and attaches an InitUploadProgressAction
 * that hands the bound views to the fragment.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class UploadProgressDialogConfig(
	private val fragment: HomePageFragment,
) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {

	override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
		dialog.u = R.layout.dialog_upload_file_progerss
		dialog.F(20f)
		dialog.z(false)
		dialog.t = InitUploadProgressAction(fragment)
	}
}
