/*
 * Checks the rename dialog's input and, when it passes, closes both dialogs and sends a folder or
 * file rename through the activity's view model. isFolder picks the branch, which sets the length
 * limit (40 for folders, 100 for files) and how the final name is built. Both branches pass the
 * activity's screenType as three sort arguments and attach the same success and error handlers to
 * the returned task. The click is reported to tracking on every path, even when the input fails
 * the checks.
 */
package com.fenvivik.clouddisktye.module.collect

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

class RenameFileClickListener(
    val fileBean: HomeFileListBean,
    val renameFileBinding: DialogRenameFileBinding,
    val bindDialog: CommonBindDialog<DialogRenameFileBinding>,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    val activity: CollectFileListActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fileBean.isFolder == "1") {
            // Handle folder rename
            if (TextUtils.isEmpty(renameFileBinding.etTitle.text)) {
                ToastUtils.show(bindDialog, "请输入文件夹名称")
            } else if (renameFileBinding.etTitle.text.length > 40) {
                ToastUtils.show(bindDialog, "文件夹名称最大长度40个字符")
            } else {
                // Rename folder action
                bindDialogRef.element?.dismiss()
                activity.moreDialog?.dismiss()
                val vm = activity.getViewModel()
                val task = vm.execute {
                    RenameFolderRequest(
                        vm,
                        fileBean.id!!,
                        renameFileBinding.etTitle.text.toString(),
                        activity.userId,
                        // name order
                        when (activity.screenType) {
                            "A-Z" -> "asc"
                            "Z-A" -> "desc"
                            else -> ""
                        },
                        // time order
                        when (activity.screenType) {
                            "更新" -> "asc"
                            "更早" -> "desc"
                            else -> ""
                        },
                        // size order
                        when (activity.screenType) {
                            "最大" -> "asc"
                            "最小" -> "desc"
                            else -> ""
                        }
                    )()
                }
                task.onSuccess(SuccessResultCollector(vm))
                task.onError(FreeSpaceErrorLogger())
            }
        } else {
            // Handle file rename
            if (TextUtils.isEmpty(renameFileBinding.etTitle.text)) {
                ToastUtils.show(bindDialog, "请输入文件名称")
            } else if (renameFileBinding.etTitle.text.length > 100) {
                ToastUtils.show(bindDialog, "文件名称最大长度100个字符")
            } else {
                // Rename file action
                bindDialogRef.element?.dismiss()
                activity.moreDialog?.dismiss()
                val vm = activity.getViewModel()
                val task = vm.execute {
                    RenameFileRequest(
                        vm,
                        fileBean.id!!,
                        renameFileBinding.etTitle.text.toString() + (if (TextUtils.isEmpty(renameFileBinding.etSuffix.text)) "" else "." + renameFileBinding.etSuffix.text.toString()),
                        activity.userId,
                        // name order
                        when (activity.screenType) {
                            "A-Z" -> "asc"
                            "Z-A" -> "desc"
                            else -> ""
                        },
                        // time order
                        when (activity.screenType) {
                            "更新" -> "asc"
                            "更早" -> "desc"
                            else -> ""
                        },
                        // size order
                        when (activity.screenType) {
                            "最大" -> "asc"
                            "最小" -> "desc"
                            else -> ""
                        }
                    )()
                }
                task.onSuccess(SuccessResultCollector(vm))
                task.onError(FreeSpaceErrorLogger())
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
