/*
 * Handles the confirm tap in the rename dialog for a search result. It checks the typed name:
 * folders must be non-empty and at most 40 characters, files non-empty and at most 100. It then
 * closes the rename dialog and activity.moreDialog, maps activity.sortOrder to one of three sort
 * parameters, and runs renameFolder or renameFile through the view model's execute. Success
 * results go to the view model's rename handler and errors go to handleFreeSpaceError.
 */
package com.fenvivik.clouddisktye.module.search

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

class RenameFileConfirmListener(
    private val fileBean: HomeFileListBean,
    private val binding: DialogRenameFileBinding,
    private val dialog: CommonBindDialog<DialogRenameFileBinding>,
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>,
    private val activity: SearchResultActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Folders use only etTitle, because the binder hides the suffix field for them.
        if (fileBean.isFolder == "1") {//文件夹
            var folderName = binding.etTitle.text.toString()
            if (TextUtils.isEmpty(folderName)) {
                ToastUtils.show(dialog, "请输入文件夹名称")
                return
            }
            if (folderName.length > 40) { //限制长度
                ToastUtils.show(dialog, "文件夹名称最大长度40个字符")
                return
            }
            // The dialogs close only after validation passes, so a rejected name keeps the user in
            // the dialog with the toast showing.
            bindDialogRef.element?.dismiss()
            activity.moreDialog?.dismiss()

            //*******开始重命名
            val model = activity.viewModel
            val userId = activity.userId
            // Throws if the bean has no id.
            val fileId = fileBean.id!!
            // 按排序方式填写对应的排序参数，其余为空
            var nameSort = ""
            var timeSort = ""
            var sizeSort = ""
            // Example: sortOrder "Z-A" sets nameSort to "desc". A label that matches no branch
            // sets none of the three.
            when (activity.sortOrder) {
                "A-Z" -> nameSort = "asc"
                "Z-A" -> nameSort = "desc"
                "最大" -> sizeSort = "asc"
                "最小" -> sizeSort = "desc"
                "更新" -> timeSort = "asc"
                "更早" -> timeSort = "desc"
            }
            val task = model.execute {
                renameFolder(model, fileId, folderName, userId, nameSort, timeSort, sizeSort)
            }
            task.onSuccess { model.handleRenameFolderResult(it) }
            task.onError { handleFreeSpaceError(it) }
        } else { //文件
            val fileName = binding.etTitle.text.toString()
            if (TextUtils.isEmpty(fileName)) {
                ToastUtils.show(dialog, "请输入文件名称")
                return
            }

            if (fileName.length > 100) { //限制长度
                ToastUtils.show(dialog, "文件名称最大长度100个字符")
                return
            }

            bindDialogRef.element?.dismiss()
            activity.moreDialog?.dismiss()

            val model = activity.viewModel
            val userId = activity.userId
            // Rebuilds the full name: title "report" with suffix "pdf" gives "report.pdf", and an
            // empty suffix sends just "report". The 100-character check covers only the title, not
            // the suffix.
            val fileNameT = if (TextUtils.isEmpty(binding.etSuffix.text)) "${binding.etTitle.text}"
            else "${binding.etTitle.text}.${binding.etSuffix.text}"
            val fileId = fileBean.id!!
            // 按排序方式填写对应的排序参数，其余为空
            var nameSort = ""
            var timeSort = ""
            var sizeSort = ""
            when (activity.sortOrder) {
                "A-Z" -> nameSort = "asc"
                "Z-A" -> nameSort = "desc"
                "最大" -> sizeSort = "asc"
                "最小" -> sizeSort = "desc"
                "更新" -> timeSort = "asc"
                "更早" -> timeSort = "desc"
            }
            val task = model.execute {
                renameFile(model, fileId, fileNameT, userId, nameSort, timeSort, sizeSort)
            }
            task.onSuccess { model.handleRenameFileResult(it) }
            task.onError { handleFreeSpaceError(it) }
        }

    }
}
