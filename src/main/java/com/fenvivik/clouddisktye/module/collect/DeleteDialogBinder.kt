/*
 * Attaches the button listeners of the delete-confirmation dialog once its binding exists. Cancel
 * closes the dialog held in bindDialog. Delete passes that same holder, the file and the activity
 * to CollectClickListener type 0, which dismisses the dialog and sends the delete request.
 */
package com.fenvivik.clouddisktye.module.collect

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.DismissClickListener
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

class DeleteDialogBinder(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (DialogDeleteFileBinding, Dialog) -> Unit {

    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        // 取消
        binding.tvCancel.setOnClickListener(DismissClickListener(bindDialog, 15))
        // 删除
        binding.tvDelete.setOnClickListener(CollectClickListener(bindDialog, fileBean, activity, 0))
    }
}
