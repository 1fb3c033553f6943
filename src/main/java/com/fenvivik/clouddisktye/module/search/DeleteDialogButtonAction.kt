package com.fenvivik.clouddisktye.module.search

import java.util.regex.Pattern

class DeleteDialogButtonAction(
    private val fileBean: com.fenvivik.clouddisktye.data.bean.HomeFileListBean,
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity,
    private val bindDialog: kotlin.jvm.internal.Ref.ObjectRef<com.rainy.dialog.CommonBindDialog<com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding>>
) : (com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding, android.app.Dialog) -> Unit {
    override fun invoke(
        binding: com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding,
        dialog: android.app.Dialog
    ) {
        // setOnClickListener replaces any earlier listener on these views.
        binding.tvCancel.setOnClickListener(
            com.fenvivik.clouddisktye.module.filelist.DeleteDialogClickListener(bindDialog, 2)
        )
        // bindDialog is a shared Ref, so these listeners read the dialog assigned after this
        // action was created.
        binding.tvDelete.setOnClickListener {
            bindDialog.element?.dismiss()
            val fileIds = arrayListOf(fileBean.id!!)
            val sortOrder = activity.sortOrder
            val nameSort = when (sortOrder) { "A-Z" -> "asc"; "Z-A" -> "desc"; else -> "" }
            val timeSort = when (sortOrder) { "更新" -> "asc"; "更早" -> "desc"; else -> "" }
            val sizeSort = when (sortOrder) { "最大" -> "asc"; "最小" -> "desc"; else -> "" }
            val vm = activity.getViewModel()
            // A file name (text on both sides of a dot) is removed as a file, anything else as a folder.
            val task = if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                vm.execute { SearchRemoveFilesAction(vm, activity.userId, fileIds, nameSort, timeSort, sizeSort)() }
            } else {
                vm.execute { SearchRemoveFolderAction(vm, activity.userId, fileIds, nameSort, timeSort, sizeSort)() }
            }
            task.onSuccess(SearchRemoveResultHandler(vm))
            task.onError { handleFreeSpaceError(it) }
        }
    }
}
