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

    /**
     * Both buttons share bindDialog and read its element only when clicked. Delete also starts the
     * server deletion for fileBean.
     */
    override fun invoke(binding: DialogDeleteFileBinding, dialog: Dialog) {
        // 取消
        binding.tvCancel.setOnClickListener(DismissClickListener(bindDialog, 15))
        // 删除
        binding.tvDelete.setOnClickListener {
            bindDialog.element?.dismiss()
            val ids = arrayListOf(fileBean.id!!)
            val model = activity.getViewModel()
            val screenType = activity.screenType
            // The current sort goes with the delete: one of name, time or size, the others empty.
            val nameSort = when (screenType) { "A-Z" -> "asc"; "Z-A" -> "desc"; else -> "" }
            val timeSort = when (screenType) { "更新" -> "asc"; "更早" -> "desc"; else -> "" }
            val sizeSort = when (screenType) { "最大" -> "asc"; "最小" -> "desc"; else -> "" }
            val task = model.execute { DeleteFilesRequest(model, activity.userId, ids, nameSort, timeSort, sizeSort)() }
            task.onSuccess(SuccessResultCollector(model))
            task.onError(FreeSpaceErrorLogger())
        }
    }
}
