/*
 * Handles the result of a permission request made from the add-file dialog. When the granted
 * callback reports needRequest true, it dismisses the dialog held in the ref and starts the file
 * picker from the dialog's activity. Every other outcome shows the same permission toast.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import permission.PermissionCallback
import app.crypto.FilePicker
import java.util.ArrayList

class FilePickerPermissionCallback(
    private val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>,
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>
) : PermissionCallback {
    override fun onPermissionGranted(permissions: ArrayList<String>, needRequest: Boolean) {
        if (needRequest){
            // If the ref is empty the dismiss is skipped, but the picker still opens.
            bindDialogRef.element?.dismiss()
            FilePicker.with(dialog.requireActivity()).apply {
                selectMode = 1
            }.start()
        }else{
            ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, needRequest: Boolean) {
        ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
    }
}
