/*
 * Prepares a dialog with the upload-progress layout and hands its view binding to a
 * ProgressDialogBinder built on the same fragment, so callers only need to show it.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class CreateFolderDialogConfigurer(
    private val fragment: MiddlePageFragment
) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.u = R.layout.dialog_upload_file_progerss
        dialog.F(20f)
        dialog.z(false)
        dialog.t = ProgressDialogBinder(fragment)
    }
}
