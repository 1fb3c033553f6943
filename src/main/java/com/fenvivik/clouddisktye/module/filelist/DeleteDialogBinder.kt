/*
 * Wires the delete dialog's two buttons once its binding exists: cancel closes the dialog held in
 * bindDialog, and delete hands the file bean, the activity and that same holder to
 * ActionClickListener.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.app.Dialog
import app.listeners.ActionClickListener
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

class DeleteDialogBinder(
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (DialogDeleteFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        // The holder is read at click time, so it can be filled after binding.
        binding.tvCancel.setOnClickListener(DeleteDialogClickListener(bindDialog, 0))
        binding.tvDelete.setOnClickListener(ActionClickListener(3, bindDialog, fileBean, activity))
    }
}
