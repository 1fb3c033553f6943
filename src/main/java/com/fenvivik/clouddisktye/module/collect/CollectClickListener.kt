/*
 * Handles clicks for several screens through one listener whose type picks the branch: 0 deletes a
 * collected file, 1 forwards an adapter item click, 2 opens the image picker from the add-file
 * menu, and any other value starts a file action from the more-actions menu. The three Any fields
 * are cast inside onClick according to type, so each constructor call must pair its objects with
 * the matching type or a cast throws ClassCastException. Branches 2 and 3 check permissions first,
 * and otherwise show a prompt whose buttons take over the flow. Every click ends with the
 * analytics tracking call.
 */
package com.fenvivik.clouddisktye.module.collect

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.welsalia.common.util.AccountUtil
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.filelist.DiskFileLinearAdapter
import com.fenvivik.clouddisktye.module.middle_page.DelayedFileOpenAction
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.middle_page.ImagePickerPermissionClickListener
import com.fenvivik.clouddisktye.module.middle_page.PermissionDeniedClickListener
import com.fenvivik.clouddisktye.module.middle_page.PermissionDeniedListener
import com.fenvivik.clouddisktye.module.middle_page.PermissionRequestClickListener
import messaging.ToastUtils
import permission.PermissionRequest
import kotlin.jvm.internal.Ref

class CollectClickListener : View.OnClickListener {
    /**
     * Values 0, 1 and 2 each have their own branch; every other value, including the 3 set by the
     * dialog constructor, falls into the else branch.
     */
    val type: Int
    val second: Any
    /**
     * Holds a different object for each type: a dialog holder for 0 and 2, the adapter for 1, and
     * the more-actions dialog otherwise. The second and third fields vary in the same way.
     */
    val first: Any
    val third: Any

    /**
     * Used for types 0 and 1, whose second object is a file bean. Type 2 needs the dialog
     * constructor instead, because its second object is a dialog.
     */
    constructor(first: Any, second: HomeFileListBean, third: Any, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val bindDialog = first as Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
                val fileBean = second as HomeFileListBean
                val activity = third as CollectFileListActivity
                // 删除文件

                bindDialog.element?.dismiss()
                // A null id throws here, after the dialog has already been dismissed but before
                // any request is built.
                val ids = arrayListOf(fileBean.id!!)
                val model = activity.getViewModel()
                val userId = activity.userId
                val screenType = activity.screenType
                // 按筛选类型确定对应的排序字段，其余字段为空
                val nameSort = when (screenType) {
                    "A-Z" -> "asc"
                    "Z-A" -> "desc"
                    else -> ""
                }
                // For example, screenType "更新" gives nameSort "", timeSort "asc" and sizeSort "".
                // A value outside the six listed leaves all three empty.
                val timeSort = when (screenType) {
                    "更新" -> "asc"
                    "更早" -> "desc"
                    else -> ""
                }
                val sizeSort = when (screenType) {
                    "最大" -> "asc"
                    "最小" -> "desc"
                    else -> ""
                }
                // The request object is built and invoked inside execute. The returned task then
                // gets SuccessResultCollector, which posts requestSuccess only on code 200, and
                // FreeSpaceErrorLogger, which only logs failures.
                val task = model.execute {
                    DeleteFilesRequest(model, userId, ids, nameSort, timeSort, sizeSort)()
                }
                task.onSuccess(SuccessResultCollector(model))
                task.onError(FreeSpaceErrorLogger())
            }
            1 -> {
                val fileBean = second as HomeFileListBean
                val viewHolder = third as DiskFileLinearAdapter.SelectViewHolder
                val itemAdapter = first as DiskFileLinearAdapter
                // If the adapter has no listener set, the click does nothing except tracking.
                itemAdapter.onItemClickListener?.let {
                    it(fileBean, viewHolder.itemLayout)
                }
            }
            2 -> {
                val mFragment = third as MiddlePageFragment
                val dialog = second as CommonBottomDialog<DialogAddFileFolderBinding>
                val bindDialog = first as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>

                // With every permission granted, the menu closes and the image picker opens at
                // once. Otherwise a prompt asks first, and the request listener gets bindDialog
                // so it can close the menu.
                if (PermissionRequest.hasPermissions(
                        dialog.requireActivity(),
                        *mFragment.permissions
                    )
                ) {
                    // If bindDialog.element is null, the dismissal is skipped and only the picker
                    // opens.
                    bindDialog.element?.dismiss()
                    mFragment.openImagePicker()
                } else {
                    // From here the prompt drives the flow: cancel goes to
                    // PermissionDeniedListener, and allow goes to
                    // ImagePickerPermissionClickListener with the same three objects.
                    AlertDialog.Builder(dialog.requireActivity())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionDeniedListener(dialog))
                        .setPositiveButton(
                            "立即允许",
                            ImagePickerPermissionClickListener(dialog, mFragment, bindDialog)
                        )
                        .show()
                }
            }
            else -> {
                val fileBean = second as HomeFileListBean
                val dialog = first as CommonBottomDialog<DialogFileMoreBinding>
                val mFragment = third as MiddlePageFragment
                // A null or empty filePath stops here with a toast, so no permission check or ad
                // runs.
                if (TextUtils.isEmpty(fileBean.filePath)) {
                    ToastUtils.show(dialog, "文件不存在")
                } else {
                    if (PermissionRequest.hasPermissions(
                            dialog.requireActivity(),
                            *mFragment.permissions
                        )
                    ) {
                        // Logged-out users watch the ad first, with the file and fragment handed to
                        // DelayedFileOpenAction.
                        if (!AccountUtil.isLoggedIn()) {
                            mFragment.runAfterWatchingAd(DelayedFileOpenAction(fileBean, mFragment))
                        } else {
                            // moreDialog may be null; in that case the dismissal is skipped and
                            // the file action still proceeds.
                            mFragment.moreDialog?.dismiss()
                            mFragment.prepareFileAction()
                            // startFileAction takes no file argument, so selectedFile is assigned
                            // first.
                            mFragment.selectedFile = fileBean
                            mFragment.getViewModel().startFileAction()
                        }
                    } else {
                        // Unlike branch 2, this prompt uses requireContext, and its allow handler
                        // also gets fileBean along with the dialog and the fragment.
                        AlertDialog.Builder(dialog.requireContext())
                            .setMessage("为了保障文件下载功能正常使用需申请相机与储存权限,是否立即允许?")
                            .setNegativeButton("取消", PermissionDeniedClickListener(dialog))
                            .setPositiveButton(
                                "立即允许",
                                PermissionRequestClickListener(dialog, fileBean, mFragment)
                            )
                            .show()
                    }

                }
            }
        }
        // Runs after whichever branch ran, because onClick has no early return.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Sets type 3, which reaches the else branch with the dialog in first and the fragment in
     * third.
     */
    constructor(dialog: CommonBottomDialog<*>, fileBean: HomeFileListBean, fragment: MiddlePageFragment) {
        type = 3
        second = fileBean
        first = dialog
        third = fragment
    }

    /**
     * Sets type 2. Here second holds the menu dialog and first holds the holder used to dismiss
     * it.
     */
    constructor(dialog: CommonBottomDialog<*>, fragment: MiddlePageFragment, bindDialog: Ref.ObjectRef<*>) {
        type = 2
        second = dialog
        third = fragment
        first = bindDialog
    }
}
