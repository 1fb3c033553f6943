/*
 * Wires up the create-folder dialog. Two header views get shared click listeners. The confirm
 * button checks the typed name, turns the fragment's screen type into three sort fields and runs
 * the folder-creation request on the fragment's view model. The dialog is dismissed through the
 * shared reference before the request starts. Success and error then go to separate handlers, and
 * a failure also shows a toast on the fragment.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.app.Dialog
import android.text.TextUtils
import com.welsalia.base.arch.IndexedClickListener
import com.welsalia.common.module.web.WebLeftAction
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.databinding.DialogMakeFileBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

class CreateFolderDialogBinder(
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogMakeFileBinding>?>,
    private val dialog: CommonBindDialog<DialogMakeFileBinding>,
    private val fragment: MiddlePageFragment,
    private val parentFolderId: String
) : (DialogMakeFileBinding, Dialog?) -> Unit {
    override fun invoke(binding: DialogMakeFileBinding, dialogWindow: Dialog?) {
        binding.imgX.setOnClickListener(IndexedClickListener(bindDialogRef, 14))
        binding.imgClear.setOnClickListener(WebLeftAction(binding, 11))
        binding.tvSure.setOnClickListener {
            // An empty name only shows a toast and keeps the dialog open. Names over 40 characters
            // fall to the last branch, so 40 is the longest accepted length.
            if (TextUtils.isEmpty(binding.etTitle.text)) {
                ToastUtils.show(dialog, "请输入文件夹名称")
            } else if (binding.etTitle.text.length <= 40) {
                // If the shared reference holds null, nothing is dismissed, but the request still
                // runs.
                bindDialogRef.element?.dismiss()
                val m = fragment.getViewModel()
                val w = fragment.userId
                val s = binding.etTitle.text.toString()
                // Sort fields not set by the selected screen type stay empty
                var nameSort = ""
                var timeSort = ""
                var sizeSort = ""
                // Each screen type sets only one of the three sort fields. For example "Z-A" gives
                // nameSort "desc" and leaves the other two empty. An unmatched screen type leaves
                // all three empty.
                when (fragment.screenType) {
                    "A-Z" -> {
                        nameSort = "asc"
                    }

                    "Z-A" -> {
                        nameSort = "desc"
                    }

                    "最大" -> {
                        sizeSort = "asc"
                    }

                    "最小" -> {
                        sizeSort = "desc"
                    }

                    "更新" -> {
                        timeSort = "asc"
                    }

                    "更早" -> {
                        timeSort = "desc"
                    }
                }
                // The request gets the view model, the typed name, the parent folder id, the user
                // id and the three sort values, in that order.
                val coroutineTask = m.execute { doMakeFileDirAction(m, s, parentFolderId, w, nameSort, timeSort, sizeSort) }
                coroutineTask.onSuccess { doMakeDirResultHandler(m, it) }
                // On failure the error is logged and the toast goes to the fragment, since the
                // dialog was dismissed before the request.
                coroutineTask.onError {
                    doAccountSpaceErrorLogger(it)
                    ToastUtils.show(fragment, "文件夹创建失败")
                }
            } else {
                ToastUtils.show(dialog, "文件夹名称最大长度40个字符")
            }
        }
    }
}
