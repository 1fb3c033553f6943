/*
 * Configures the upload-progress dialog for CollectFileListActivity: it assigns the progress
 * layout resource, passes 20.0f and false to the dialog, then stores a
 * DownloadProgressDialogInitializer built from the same owner.
 */
package com.fenvivik.clouddisktye.module.collect

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

/**
 * Applies the progress layout and hands further setup to DownloadProgressDialogInitializer.
 */
class BindDialogInitializer(private val owner: CollectFileListActivity) :
    (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(it: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        it.u = R.layout.dialog_upload_file_progerss
        it.F(20.0f)
        it.z(false)
        it.t = DownloadProgressDialogInitializer(owner)
    }
}
