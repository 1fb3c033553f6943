/*
 * On a dialog button click, requests the home page's media permissions against the bottom dialog
 * and hands the outcome to ImagePickerPermissionCallback.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * bindDialog is a shared holder, and nothing here reads it; the callback reads its element only
 * when a full grant arrives.
 */
class ImagePickerPermissionClickListener(val dialog: CommonBottomDialog<DialogAddFileFolderBinding>, val fragment: HomePageFragment, val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>) : DialogInterface.OnClickListener {
    /**
     * dialogInterface and which are unused, so every button wired to this listener does the same
     * thing.
     */
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(dialog)
        request.permission(*fragment.mediaPermissions)
        // ImagePickerPermissionCallback dismisses bindDialog and launches add-file only when every
        // media permission is granted.
        request.request(ImagePickerPermissionCallback(dialog, fragment, bindDialog))
    }
}
