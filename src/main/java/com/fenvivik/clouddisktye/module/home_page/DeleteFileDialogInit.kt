/*
 * Prepares the delete-file dialog when invoked with it, then gives the file, the fragment and the
 * shared dialog holder to DeleteFileDialogBinder.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

class DeleteFileDialogInit(
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>?>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.u = R.layout.dialog_delete_file
        dialog.F(20f)
        // Passes the Ref holder itself rather than its current element, so anything stored in it
        // later still reaches the binder.
        dialog.t = DeleteFileDialogBinder(fileBean, fragment, bindDialog)
    }
}
