/*
 * A tap on the sheet's button asks for the fragment's permissions. VideoPickerPermissionCallback
 * then gets the result: on a full grant it dismisses the sheet through the shared ref and opens
 * the video picker, otherwise it only shows a toast.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

internal class VideoPickerPermissionClickListener(
    private val dialog: CommonBottomDialog<DialogAddFileFolderBinding>,
    private val fragment: MiddlePageFragment,
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>>
) : DialogInterface.OnClickListener {
    /**
     * Requests the permissions in selectedPaths and gives the result to VideoPickerPermissionCallback
     * along with this dialog and bindDialog.
     */
    override fun onClick(dialog2: DialogInterface?, which: Int) {
        // The request is built with the bottom sheet as its host. The fragment only supplies the
        // permission array, spread into varargs.
        val permissionRequest = PermissionRequest.with(this.dialog).permission(*this.fragment.permissions)
        val dialog = this.dialog
        val callback = VideoPickerPermissionCallback(
            dialog, this.fragment, this.bindDialog
        )
        permissionRequest.request(callback)
    }
}
