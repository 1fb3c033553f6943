/*
 * Positive-button handler for the storage-permission prompt: builds a PermissionRequest on the
 * bottom sheet, adds every permission from owner.permissions and requests them, handing the result
 * to CollectPermissionCallback for the same item and owner.
 */
package com.fenvivik.clouddisktye.module.collect

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import permission.PermissionRequest

class PermissionRequestClickListener(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val request = PermissionRequest.with(bottomDialog)
        // Uses the same array that DownloadClickListener checks, so a grant here passes that check
        // on the next click.
        request.permission(*owner.permissions)
        request.request(
            CollectPermissionCallback(
                bottomDialog,
                fileItem,
                owner
            )
        )
    }
}
