/*
 * Handles the confirm tap of the rename dialog by checking the typed name, closing the dialogs and
 * starting a rename through the host's view model. With branch 0, host is treated as a
 * DiskFileListActivity and the request carries sort orders taken from its sortOrder; any other
 * branch treats host as a HomePageFragment and sends three empty sort strings. Folder names may be
 * 1 to 40 characters and are sent as typed; file names may be 1 to 100 and get the suffix field
 * appended. An empty or too-long title only shows a toast and leaves the dialog open.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.text.TextUtils
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.renameFolder
import com.fenvivik.clouddisktye.module.home_page.freeSpaceQueryErrorLogger
import com.fenvivik.clouddisktye.module.home_page.renameFileCoroutine
import com.fenvivik.clouddisktye.module.home_page.renameResultHandler
import kotlin.jvm.internal.Ref
import messaging.ToastUtils

class RenameConfirmClickListener(
    val fileBean: HomeFileListBean,
    val binding: DialogRenameFileBinding,
    val dialog: CommonBindDialog<DialogRenameFileBinding>,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    val host: Any,
    val branch: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // branch must match the runtime type of host, or the cast below throws ClassCastException.
        when (branch) {
            0 -> {
                val activity = host as DiskFileListActivity
                // Only the string "1" marks a folder; any other value, null included, takes the
                // file path.
                val isFolder = fileBean.isFolder == "1"
                if (isFolder) {
                    // isEmpty is true only for null or zero length, so a name made of spaces
                    // passes.
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtils.showToast(dialog, "请输入文件夹名称")
                    } else {
                        // The limit counts the characters of the title: 40 is accepted, 41 shows
                        // the toast.
                        if (binding.etTitle.text.length <= 40) {
                            // Each dismissal is skipped when the ref's element or moreDialog is
                            // null, and the rename still goes ahead.
                            bindDialogRef.element?.dismiss()
                            activity.moreDialog?.dismiss()
                            val mViewModel = activity.getViewModel()
                            // Name, time and size sort orders for the current sort option
                            val (nameSort, timeSort, sizeSort) = when (activity.sortOrder) {
                                "A-Z" -> Triple("asc", "", "")
                                "Z-A" -> Triple("desc", "", "")
                                "最大" -> Triple("", "", "asc")
                                "最小" -> Triple("", "", "desc")
                                "更新" -> Triple("", "asc", "")
                                "更早" -> Triple("", "desc", "")
                                else -> Triple("", "", "")
                            }
                            // The folder name goes out as typed, with no suffix. For example,
                            // sortOrder "Z-A" sends nameSort "desc" with empty time and size
                            // sorts, and an unmatched value sends three empty strings. fileBean.id
                            // must be non-null or !! throws.
                            val task = mViewModel.execute(
                                RenameFolderRequest(
                                    mViewModel,
                                    fileBean.id!!,
                                    binding.etTitle.text.toString(),
                                    activity.userId,
                                    nameSort,
                                    timeSort,
                                    sizeSort
                                )
                            )
                            // Results go to a RenameResultHandler built with the view model and
                            // errors go to a FreeSpaceLogHandler; both are attached after execute
                            // returns the task.
                            task.onSuccess(RenameResultHandler(mViewModel))
                            task.onError(FreeSpaceLogHandler())
                        } else {
                            ToastUtils.showToast(
                                dialog,
                                "文件夹名称最大长度40个字符"
                            )
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtils.showToast(dialog, "请输入文件名称")
                    } else {
                        // Only the title is counted, not the suffix: a 100-character title with
                        // suffix "pdf" passes and sends a 104-character name.
                        if (binding.etTitle.text.length <= 100) {
                            bindDialogRef.element?.dismiss()
                            activity.moreDialog?.dismiss()
                            val mViewModel = activity.getViewModel()
                            // Name, time and size sort orders for the current sort option
                            val (nameSort, timeSort, sizeSort) = when (activity.sortOrder) {
                                "A-Z" -> Triple("asc", "", "")
                                "Z-A" -> Triple("desc", "", "")
                                "最大" -> Triple("", "", "asc")
                                "最小" -> Triple("", "", "desc")
                                "更新" -> Triple("", "asc", "")
                                "更早" -> Triple("", "desc", "")
                                else -> Triple("", "", "")
                            }
                            // Unlike the folder branch, this one shows the loading state first.
                            mViewModel.showLoading()
                            // The sent name is title + "." + suffix, e.g. "report" and "pdf" give
                            // "report.pdf". An empty suffix gives the title alone.
                            val task = mViewModel.execute { mViewModel.renameFile(
                                fileBean.id!!,
                                binding.etTitle.text.toString() + (if (TextUtils.isEmpty(binding.etSuffix.text)) "" else "." + binding.etSuffix.text.toString()),
                                activity.userId,
                                nameSort,
                                timeSort,
                                sizeSort
                                )
                            }
                            // Unlike the folder path above, results and errors go to view model
                            // methods instead of handler objects.
                            task.onSuccess { mViewModel.onRenameResult(it) }
                            task.onError { mViewModel.onFreeSpaceError(it) }
                        } else {
                            ToastUtils.showToast(
                                dialog,
                                "文件名称最大长度100个字符"
                            )
                        }
                    }
                }
            }

            else -> {
                // Any branch value other than 0 lands here, so host must be a HomePageFragment.
                val fragment = host as HomePageFragment
                val isFolder = fileBean.isFolder == "1"
                if (isFolder) {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtils.showToast(dialog, "请输入文件夹名称")
                    } else {
                        if (binding.etTitle.text.length <= 40) {
                            bindDialogRef.element?.dismiss()
                            fragment.moreDialog?.dismiss()
                            val mViewModel = fragment.getViewModel()
                            // Uses the top-level renameFolder with the view model's api; the three
                            // empty strings fill the name, time and size sort slots, so no sort
                            // order is sent from the home page.
                            val task = mViewModel.execute {
                                renameFolder(
                                    mViewModel.api,
                                    fileBean.id!!,
                                    binding.etTitle.text.toString(),
                                    fragment.userId,
                                    "",
                                    "",
                                    ""
                                )
                            }
                            // Both fragment paths share these two top-level functions for success
                            // and error.
                            task.onSuccess { renameResultHandler(mViewModel, it) }
                            task.onError { freeSpaceQueryErrorLogger(it) }
                        } else {
                            ToastUtils.showToast(
                                dialog,
                                "文件夹名称最大长度40个字符"
                            )
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(binding.etTitle.text)) {
                        ToastUtils.showToast(dialog, "请输入文件名称")
                    } else {
                        // Same 100-character title limit as the activity's file path.
                        if (binding.etTitle.text.length <= 100) {
                            bindDialogRef.element?.dismiss()
                            fragment.moreDialog?.dismiss()
                            val mViewModel = fragment.getViewModel()
                            // There is no showLoading call here, unlike the activity's file path;
                            // the name is built the same way, title plus "." plus suffix when the
                            // suffix is not empty.
                            val task = mViewModel.execute {
                                renameFileCoroutine(
                                    mViewModel, fileBean.id!!,
                                    binding.etTitle.text.toString() + (if (TextUtils.isEmpty(binding.etSuffix.text)) "" else "." + binding.etSuffix.text.toString()),
                                    fragment.userId,
                                    "",
                                    "",
                                    ""
                                )
                            }
                            task.onSuccess { renameResultHandler(mViewModel, it) }
                            task.onError { freeSpaceQueryErrorLogger(it) }
                        } else {
                            ToastUtils.showToast(
                                dialog,
                                "文件名称最大长度100个字符"
                            )
                        }
                    }
                }
            }
        }
        // This runs after the whole when, so taps that only show a validation toast are tracked
        // too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
