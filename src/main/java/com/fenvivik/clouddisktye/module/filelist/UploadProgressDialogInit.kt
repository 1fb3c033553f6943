/*
 * Sets up an upload progress dialog: it sets the layout to dialog_upload_file_progerss, calls
 * F(20f) and z(false), then installs DownloadProgressDialogInit as the callback that fills the
 * bound views.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class UploadProgressDialogInit(private val activity: DiskFileListActivity) :
    Function1<CommonBindDialog<DialogUploadFileProgerssBinding>, Unit> {

    override operator fun invoke(commonBindDialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        // u holds the dialog layout, t the callback that fills the bound views
        commonBindDialog.u = R.layout.dialog_upload_file_progerss
        commonBindDialog.F(20f)
        commonBindDialog.z(false)
        // That callback sets its own fixed title text, so this dialog shows that title as well.
        commonBindDialog.t =
            DownloadProgressDialogInit(
                activity
            )
    }
}
