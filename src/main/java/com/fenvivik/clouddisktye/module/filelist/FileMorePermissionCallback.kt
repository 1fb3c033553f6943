/*
 * Acts on the permission result from the file "more" dialog. When permission is granted through
 * the system dialog, it closes the activity's more dialog, shows the upload dialog, stores the
 * file as selectedFile and requests an OSS token. A user who is not logged in goes through
 * runAfterWatchingAd first. Any other outcome only shows a toast.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.welsalia.common.util.AccountUtil
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import messaging.ToastUtils
import permission.PermissionCallback

/**
 * 权限结果
 */
class FileMorePermissionCallback constructor(
    private val moreDialog: CommonBottomDialog<*>,
    private val fileBean: HomeFileListBean,
    private val activity: DiskFileListActivity
) : PermissionCallback {
    override fun onPermissionGranted(permissions: ArrayList<String>, isSysDialogClicked: Boolean) {
        // A grant that did not come from a click in the system dialog gets the same toast as a
        // denial.
        if (isSysDialogClicked) {
            // 已同意权限
            if (AccountUtil.isLoggedIn()) {
                activity.moreDialog?.dismiss()
                DiskFileListActivity.showUploadDialog(activity)
                // selectedFile is set before fetchOssToken is called.
                activity.selectedFile = fileBean
                activity.getViewModel().fetchOssToken()
            } else {
                // The same four steps, held back until runAfterWatchingAd runs its block.
                activity.runAfterWatchingAd {
                    activity.moreDialog?.dismiss()
                    DiskFileListActivity.showUploadDialog(activity)
                    activity.selectedFile = fileBean
                    activity.getViewModel().fetchOssToken()
                }
            }
        } else ToastUtils.show(moreDialog,"未获得权限,无法使用该权限")
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, isSysDialogClicked: Boolean) {
        ToastUtils.show(moreDialog,"未获得权限,无法使用该权限")
    }
}
