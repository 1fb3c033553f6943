/*
 * Handles the permission result for opening the image picker from the add-file dialog. When every
 * permission is granted, it dismisses the dialog held in the shared reference and then opens the
 * picker. Otherwise it shows a denial notice.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import permission.PermissionCallback

class ImagePickerPermissionCallback(val dialog: CommonBottomDialog<DialogAddFileFolderBinding>, val fragment: HomePageFragment, val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>) : PermissionCallback {
    override fun onPermissionDenied(permissions: ArrayList<String>, allGranted: Boolean) {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限")
    }

    override fun onPermissionGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        if (allGranted) {
            // If the reference holds null, nothing is dismissed and the picker still opens.
            bindDialogRef.element?.dismiss()
            HomePageFragment.openImagePicker(fragment)
        } else {
            ToastUtils.show(dialog, "未获得权限,无法使用该权限")
        }
    }
}
