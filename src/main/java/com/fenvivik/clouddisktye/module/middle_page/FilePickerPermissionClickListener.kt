package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * 对话框按钮的点击监听：为对话框申请页面所需的权限，结果交给 [FilePickerPermissionCallback] 处理。
 */
class FilePickerPermissionClickListener(
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val dialogRef: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Permissions are requested against the dialog, not the fragment. The result goes to
        // FilePickerPermissionCallback together with the shared dialog reference.
        PermissionRequest.with(dialog)
            .permission(*fragment.permissions)
            .request(FilePickerPermissionCallback(dialogRef, dialog))
    }
}
