/*
 * Sets up a delete-file dialog when it is invoked with one. It sets the layout to
 * dialog_delete_file, calls F(20f), and installs a DeleteDialogBinder built from the file, the
 * activity and the shared dialog reference.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

/**
 * bindDialog is only handed on to DeleteDialogBinder, and this class neither reads nor sets its
 * element.
 */
class DeleteFileDialogInit(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : Function1<CommonBindDialog<DialogDeleteFileBinding>, Unit> {

    override operator fun invoke(commonBindDialog: CommonBindDialog<DialogDeleteFileBinding>) {
        // u holds the dialog layout, t the callback that fills the bound views
        commonBindDialog.u = R.layout.dialog_delete_file
        commonBindDialog.F(20f)
        commonBindDialog.t =
            DeleteDialogBinder(
                fileBean,
                activity,
                bindDialog
            )
    }
}
