/*
 * Each branch casts owner, payload and extra to the types it expects, so arguments built for the
 * other branch throw ClassCastException at click time. Both branches report the click to
 * SensorsDataAutoTrackHelper after their action.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import kotlin.jvm.internal.Ref
import permission.PermissionRequest
import app.crypto.FilePicker

// Shared click handler: actionId 0 is a grid item click, any other value is the add-file dialog's pick action
class MultiActionClickListener(val actionId: Int, val owner: Any, val payload: Any, val extra: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The adapter's onItemClickListener is read at click time and skipped when null;
                // it receives the file and the holder's itemLayout.
                val file = payload as HomeFileListBean
                (owner as DiskFileGridAdapter).onItemClickListener?.invoke(
                    file,
                    (extra as DiskFileGridAdapter.SelectViewHolder).itemLayout
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val bottomDialog = owner as CommonBottomDialog<DialogAddFileFolderBinding>
                val homePageFragment = payload as HomePageFragment
                // When every media permission is held, the add-file dialog in the shared Ref is
                // dismissed before the picker starts in selectMode 1.
                if (PermissionRequest.hasPermissions(bottomDialog.requireActivity(), *homePageFragment.mediaPermissions)) {
                    (extra as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>).element?.dismiss()
                    val picker = FilePicker.with(bottomDialog.requireActivity())
                    picker.selectMode = 1
                    picker.start()
                } else {
                    // Without those permissions, a rationale asks for camera and storage access;
                    // the allow button's listener receives the bottom dialog, the fragment and the
                    // same Ref, while cancel gets only the bottom dialog.
                    androidx.appcompat.app.AlertDialog.Builder(bottomDialog.requireContext())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton(
                            "取消",
                            com.fenvivik.clouddisktye.module.home_page.PermissionDeniedClickListener(bottomDialog)
                        )
                        .setPositiveButton(
                            "立即允许",
                            com.fenvivik.clouddisktye.module.home_page.FilePickerPermissionClickListener(
                                bottomDialog,
                                homePageFragment,
                                (extra as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>)
                            )
                        )
                        .show()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
