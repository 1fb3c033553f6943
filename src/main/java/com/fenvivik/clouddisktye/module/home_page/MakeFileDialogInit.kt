/*
 * Prepares the make-folder dialog and installs MakeFileDialogBinder, which gets the dialog, its
 * Ref holder, the fragment and a fixed parent folder id.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import kotlin.jvm.internal.Ref

class MakeFileDialogInit(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>>,
    private val fragment: HomePageFragment
) : (CommonBindDialog<DialogMakeFileBinding>) -> Unit {

    /**
     * Every folder created through this dialog is requested under the parent "0".
     */
    private val parentFolderId = "0"

    override fun invoke(dialog: CommonBindDialog<DialogMakeFileBinding>) {
        dialog.u = R.layout.dialog_make_file
        dialog.F(20f)
        dialog.z(false)
        dialog.t = MakeFileDialogBinder(
            bindDialog = bindDialog,
            dialog = dialog,
            fragment = fragment,
            parentFolderId = parentFolderId
        )
    }
}
