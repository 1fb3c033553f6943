/*
 * Validates a rename entered in the dialog and sends it for a folder or for a file. Folder names
 * are limited to 40 characters and file base names to 100. A valid entry closes both the rename
 * dialog and the fragment's more dialog before the request is sent. The fragment's screenType is
 * turned into name, time and size sort strings that travel with the fileBean id, new name and user
 * id. Folders and files go through separate request, success and error handlers, all run through
 * viewModel.execute.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.text.TextUtils
import android.view.View
import com.welsalia.base.arch.BaseViewModel
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

class RenameSubmitListener(
    val fileBean: HomeFileListBean,
    val binding: DialogRenameFileBinding,
    val dialog: CommonBindDialog<DialogRenameFileBinding>,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    val fragment: MiddlePageFragment
): View.OnClickListener{
    override fun onClick(v: View?) {
        // isFolder is compared with the string "1"; any other value, null included, takes the file
        // branch.
        if (fileBean.isFolder == "1") {
            if (TextUtils.isEmpty(binding.etTitle.text)) {
                ToastUtils.show(dialog, "请输入文件夹名称")
            } else if (binding.etTitle.text.length > 40) {
                ToastUtils.show(dialog, "文件夹名称最大长度40个字符")
            } else {
                // Both dialogs close before the request runs, so they stay closed even if the
                // rename later fails.
                bindDialogRef.element?.dismiss()
                fragment.moreDialog?.dismiss()
                // Map the chosen sort option to the name, time and size sort parameters
                val s1: String
                val s2: String
                val s3: String
                // At most one of the three strings is set: "A-Z" gives name "asc" with empty time
                // and size, and an unlisted screenType sends all three empty.
                when (fragment.screenType) {
                    "A-Z" -> {
                        s1 = "asc"
                        s2 = ""
                        s3 = ""
                    }

                    "Z-A" -> {
                        s1 = "desc"
                        s2 = ""
                        s3 = ""
                    }

                    "最大" -> {
                        s1 = ""
                        s2 = ""
                        s3 = "asc"
                    }

                    "最小" -> {
                        s1 = ""
                        s2 = ""
                        s3 = "desc"
                    }

                    "更新" -> {
                        s1 = ""
                        s2 = "asc"
                        s3 = ""
                    }

                    "更早" -> {
                        s1 = ""
                        s2 = "desc"
                        s3 = ""
                    }

                    else -> {
                        s1 = ""
                        s2 = ""
                        s3 = ""
                    }
                }
                val viewModel = fragment.viewModel
                // The folder request is built with the id, the title text, the user id and the
                // sort strings, then invoked inside the execute block.
                val task = viewModel.execute {
                    RenameFolderLambda(
                        viewModel,
                        fileBean.id!!,
                        binding.etTitle.text.toString(),
                        fragment.userId,
                        s1,
                        s2,
                        s3
                    )()
                }
                // The success and error callbacks are attached to the task that execute returns.
                task.onSuccess { RenameResultLambda(viewModel)(it) }
                task.onError { AccountFreeSpaceErrorLambda()(it) }
            }
        } else {
            if (TextUtils.isEmpty(binding.etTitle.text)) {
                ToastUtils.show(dialog, "请输入文件名称")
            } else if (binding.etTitle.text.length > 100) {
                ToastUtils.show(dialog, "文件名称最大长度100个字符")
            } else {
                bindDialogRef.element?.dismiss()
                fragment.moreDialog?.dismiss()
                // Map the chosen sort option to the name, time and size sort parameters
                val s4: String
                val sizeSort1: String
                val timeSorts1: String
                // Same option-to-sort mapping as the folder branch, passed as name, time, size in
                // that order.
                when (fragment.screenType) {
                    "A-Z" -> {
                        s4 = "asc"
                        timeSorts1 = ""
                        sizeSort1 = ""
                    }

                    "Z-A" -> {
                        s4 = "desc"
                        timeSorts1 = ""
                        sizeSort1 = ""
                    }

                    "最大" -> {
                        s4 = ""
                        timeSorts1 = ""
                        sizeSort1 = "asc"
                    }

                    "最小" -> {
                        s4 = ""
                        timeSorts1 = ""
                        sizeSort1 = "desc"
                    }

                    "更新" -> {
                        s4 = ""
                        timeSorts1 = "asc"
                        sizeSort1 = ""
                    }

                    "更早" -> {
                        s4 = ""
                        timeSorts1 = "desc"
                        sizeSort1 = ""
                    }

                    else -> {
                        s4 = ""
                        timeSorts1 = ""
                        sizeSort1 = ""
                    }
                }
                val viewModel = fragment.viewModel
                // The new name is the base name, a dot and the suffix: "report" and "pdf" give
                // "report.pdf". An empty suffix gives the base name alone.
                val task = viewModel.execute {
                    // Unlike the folder branch, this request is invoked with the execute block's
                    // receiver passed explicitly.
                    RenameFileRequest(
                        viewModel,
                        fileBean.id!!,
                        if (TextUtils.isEmpty(binding.etSuffix.text)) binding.etTitle.text.toString() else "${binding.etTitle.text}.${binding.etSuffix.text}",
                        fragment.userId,
                        s4,
                        timeSorts1,
                        sizeSort1
                    ).invoke(this)
                }
                // File renames use their own result and error handlers rather than the folder
                // branch's lambdas.
                task.onSuccess { RenameResultHandler(viewModel)(it) }
                task.onError { AccountFreeSpaceErrorHandler()(it) }
            }
        }
        // Tracking runs on every click, including clicks that fail validation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
