package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import messaging.ToastUtils
import permission.PermissionCallback
import java.util.ArrayList

class VideoPickerPermissionCallback(
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: HomePageFragment,
    private val bindDialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
) : PermissionCallback {
    /**
     * needRequest true is the only path that acts: the dialog stored in the ref is dismissed, then
     * the video picker opens. If the ref is empty, the picker still opens. False only shows the
     * toast.
     */
    override fun onPermissionGranted(permissions: ArrayList<String>, needRequest: Boolean) {
        if (needRequest){
            bindDialogRef.element?.dismiss()
            HomePageFragment.openVideoPicker(fragment)
        }else{
            ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, needRequest: Boolean) {
        ToastUtils.showToast(dialog, "未获得权限,无法使用该权限")
    }
}
