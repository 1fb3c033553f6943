/*
 * Prepares a download progress dialog on the upload-progress layout, then installs
 * DownloadProgressBinder so the fragment receives that layout's views.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogUploadFileProgerssBinding

class DownloadProgressDialogInit(
    private val fragment: HomePageFragment
) : (CommonBindDialog<DialogUploadFileProgerssBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogUploadFileProgerssBinding>) {
        dialog.u = R.layout.dialog_upload_file_progerss
        dialog.F(20f)
        dialog.z(false)
        dialog.t = DownloadProgressBinder(fragment)
    }
}
