/*
 * Sets up the confirm-delete dialog for one file. invoke sets its layout and a float value, then
 * registers a binding callback that wires the two buttons. Cancel gets a listener holding only the
 * dialog holder. Delete gets a listener that also carries the file bean and the fragment.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.module.filelist.DeleteDialogClickListener
import app.listeners.ActionClickListener
import kotlin.jvm.internal.Ref

class DeleteFileDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.u = R.layout.dialog_delete_file
        dialog.F(20.0f)
        // Both listeners read the dialog from the shared holder, so the holder must be filled
        // before either button is tapped.
        dialog.t = { binding, _ ->
            binding.tvCancel.setOnClickListener(DeleteDialogClickListener(bindDialog, 1))
            binding.tvDelete.setOnClickListener(
                ActionClickListener(
                    4,
                    bindDialog,
                    fileBean,
                    fragment
                )
            )
        }
    }
}
