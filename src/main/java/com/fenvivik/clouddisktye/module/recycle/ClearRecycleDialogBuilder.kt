package com.fenvivik.clouddisktye.module.recycle

import android.app.Dialog
import com.rainy.dialog.BaseDialog
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogHintLayoutBinding
import kotlin.jvm.internal.Ref

/**
 * The clear-all dialog of the recycle bin: cancel closes it; confirm closes it and deletes every
 * listed file and folder for good. The ref is filled once the dialog is built.
 */
class ClearRecycleDialogBuilder(
    private val dialogRef: Ref.ObjectRef<BaseDialog>,
    private val activity: RecycleListActivity
) : (CommonBindDialog<DialogHintLayoutBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogHintLayoutBinding>) {
        dialog.layoutId = R.layout.dialog_hint_layout
        dialog.setHorizontalMargin(20f)
        dialog.action = { binding: DialogHintLayoutBinding, _: Dialog ->
            binding.tvContent.text = "确定清空回收站吗?清空后文件将无法恢复"
            binding.tvCancel.setOnClickListener { dialogRef.element?.dismiss() }
            binding.tvSure.setOnClickListener {
                dialogRef.element?.dismiss()
                val files = activity.viewModel.files
                // Folders are marked by contentType "-1", as in onDelete.
                activity.viewModel.deleteItems(
                    activity.userId,
                    files.filter { it.contentType != "-1" }.map { it.id!! },
                    files.filter { it.contentType == "-1" }.map { it.id!! }
                )
            }
        }
    }
}
