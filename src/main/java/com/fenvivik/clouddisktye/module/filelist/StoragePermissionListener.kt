/*
 * Allow-button handler that starts a runtime permission request for the bottom dialog. Kind 0
 * casts ctx to DiskFileListActivity, requests its permissions and sends the answer to this
 * package's FileMorePermissionCallback. Any other kind casts ctx to HomePageFragment, requests its
 * storagePermissions and uses the home_page FileMorePermissionCallback.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import permission.PermissionRequest

class StoragePermissionListener(
    val kind: Int,
    val dialog: CommonBottomDialog<*>,
    val file: HomeFileListBean,
    val ctx: Any
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // The kind must match the type of ctx; a mismatch throws ClassCastException before any
        // request is made.
        when (kind) {
            0 -> {
                val activity = this.ctx as DiskFileListActivity
                PermissionRequest.with(dialog).run {
                    permission(*activity.permissions)
                    // permission must be set before request, because request starts the prompt
                    // with the permissions listed so far.
                    request(FileMorePermissionCallback(dialog, file, activity))
                }
            }
            else -> {
                val fragment = this.ctx as HomePageFragment
                PermissionRequest.with(dialog).run {
                    permission(*fragment.storagePermissions)
                    request(com.fenvivik.clouddisktye.module.home_page.FileMorePermissionCallback(dialog, file, fragment))
                }
            }
        }
    }
}
