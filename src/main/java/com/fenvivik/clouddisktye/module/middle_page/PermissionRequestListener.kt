/*
 * Click listener that opens the video picker once the fragment's permissions are all held, and
 * otherwise asks for them first. When they are granted, it dismisses the dialog held in
 * bindDialogRef before calling openVideoPicker. Otherwise an alert offers a cancel button backed
 * by FilePermissionDeniedListener and an allow button that passes the same dialog, fragment and
 * reference on to VideoPickerPermissionClickListener.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

class PermissionRequestListener (
    val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    val fragment: MiddlePageFragment,
    val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : View.OnClickListener{

    override fun onClick(view: View) {
        val context: Activity = dialog.requireActivity()
        // Every entry of fragment.permissions is spread into one check, so a single missing
        // permission sends the user to the alert.
        val permissions = PermissionRequest.hasPermissions(context, *fragment.permissions)
        if (permissions) {
            bindDialogRef.element?.dismiss()
            fragment.openVideoPicker()
        } else {
            AlertDialog.Builder(dialog.requireActivity())
                .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                .setNegativeButton("取消", FilePermissionDeniedListener(dialog))
                .setPositiveButton(
                    "立即允许",
                    VideoPickerPermissionClickListener(dialog,fragment,bindDialogRef)
                ).show()
        }
        // The click is reported to analytics on both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
