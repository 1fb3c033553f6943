/*
 * On a dialog button click, requests the page's camera and storage permissions against the add
 * dialog and hands the outcome to ImagePickerPermissionCallback.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

/**
 * Passes the fragment's selectedPaths to the permission request. ImagePickerPermissionCallback handles
 * the outcome with bindDialog.
 */
internal class ImagePickerPermissionClickListener(
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : DialogInterface.OnClickListener {
    /**
     * dialog2 and which are unused; the request is bound to the constructor's dialog, not the
     * interface that was clicked.
     */
    override fun onClick(dialog2: DialogInterface?, which: Int) {
        // The same bindDialog holder is passed on, so the callback dismisses whatever dialog it
        // holds when the grant arrives.
        PermissionRequest.with(dialog).permission(*this.fragment.permissions).request(
            ImagePickerPermissionCallback(
                this.dialog,
                this.fragment,
                this.bindDialog
            )
        )
    }
}
