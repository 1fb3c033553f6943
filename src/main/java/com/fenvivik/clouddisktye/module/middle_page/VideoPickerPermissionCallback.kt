/*
 * Handles the permission result for picking videos. A denial or a partial grant only shows a toast
 * on the dialog, while a full grant closes the dialog and opens the video picker.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import permission.PermissionCallback

/**
 * 权限结果回调：
 * - `onPermissionsDenied` 仅提示未获得权限，不继续；
 * - `onPermissionsGranted` 在全部授权通过时关闭对话框并触发 [MiddlePageFragment.openVideoPicker]。
 */
class VideoPickerPermissionCallback(
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : PermissionCallback {

    override fun onPermissionDenied(permissions: ArrayList<String>, all: Boolean) {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限")
    }

    override fun onPermissionGranted(permissions: ArrayList<String>, all: Boolean) {
        if (all) {
            // Closes whatever dialog the shared reference holds; if it holds null, nothing is
            // dismissed but the picker still opens.
            dialogRef.element?.dismiss()
            fragment.openVideoPicker()
        } else {
            ToastUtils.show(dialog, "未获得权限,无法使用该权限")
        }
    }
}
