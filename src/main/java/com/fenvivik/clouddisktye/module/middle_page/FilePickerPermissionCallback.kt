/*
 * Handles the permission result that comes before file picking. When permission is granted, it
 * closes the add-file dialog through the shared holder and starts the file picker with select mode
 * 1. A not-granted result or any denial shows the same toast instead.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import app.crypto.FilePicker
import messaging.ToastUtils
import permission.PermissionCallback
import kotlin.jvm.internal.Ref

class FilePickerPermissionCallback(
    val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>,
    val dialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : PermissionCallback {

    override fun onPermissionGranted(permissions: ArrayList<String>, isGranted: Boolean) {
        if (isGranted) {
            // The ?. makes this a no-op if the holder was never filled; the picker still starts.
            dialogRef.element?.dismiss()
            // Uses the dialog's activity, so the dialog must still be attached here.
            val builder = FilePicker.with(dialog.requireActivity())
            builder.selectMode = 1
            builder.start()
        } else {
            ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isAllDenied: Boolean) {
        ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
    }
}
