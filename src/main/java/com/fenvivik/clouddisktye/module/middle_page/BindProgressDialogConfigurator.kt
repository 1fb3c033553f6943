/*
 * Configures the upload-progress bind dialog for a MiddlePageFragment: it sets the dialog's layout
 * and settings, then attaches an UploadProgressBindingAction so the same fragment receives the
 * dialog's progress views.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding
import com.fenvivik.clouddisktye.R

internal class BindProgressDialogConfigurator(private val fragment: MiddlePageFragment) :
    Function1<CommonBindDialog<DialogUploadFileProgerssBinding>, Unit> {
    override operator fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.u = R.layout.dialog_upload_file_progerss
        dialog.F(20.0f)
        dialog.z(false)
        dialog.t = (UploadProgressBindingAction(this.fragment))
    }
}
