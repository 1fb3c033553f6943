/*
 * Dialog button listener that starts the permission request for the file's "more" dialog. The
 * fragment's permissions are requested against the bottom dialog, and the result goes to a
 * FilePermissionCallback for the same file.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import permission.PermissionRequest

class PermissionRequestClickListener(
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // this.dialog is the stored bottom dialog; the onClick parameter with the same name
        // shadows it.
        val request = PermissionRequest.with(this.dialog)
        request.permission(
            *fragment.permissions
        )
        request.request(
            FilePermissionCallback(
                this.dialog,
                fileBean,
                fragment
            )
        )
    }
}
