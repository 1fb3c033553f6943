/*
 * Receives the result of the storage-permission request started from the download prompt and, when
 * every permission is granted, resumes the download path: non-VIP users first go through
 * runAfterWatchingAd with a retry action, and VIP users start the download at once.
 */
package com.fenvivik.clouddisktye.module.collect

import com.welsalia.common.util.AccountUtil
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import messaging.ToastUtils
import permission.PermissionCallback

class CollectPermissionCallback(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : PermissionCallback {
    override fun onPermissionGranted(permissions: ArrayList<String>, allGranted: Boolean) {
        // A partial grant counts as failure and only shows the permission-missing toast, so
        // nothing downloads.
        if (allGranted) {
            if (!AccountUtil.isVip())
                owner.runAfterWatchingAd(DelayedCollectRetryAction(fileItem, owner))
            else {
                // These steps match the VIP branch in DownloadClickListener; keep both in step
                // when changing how a download starts.
                owner.moreDialog?.dismiss()
                CollectFileListActivity.showDownloadDialog(owner)
                owner.selectedFile = fileItem
                owner.getViewModel().startDownload()
            }
        } else {
            ToastUtils.showToast(
                bottomDialog,
                "未获得权限,无法使用该权限"
            )
        }
    }

    override fun onPermissionDenied(permissions: ArrayList<String>, permanent: Boolean) {
        ToastUtils.showToast(
            bottomDialog,
            "未获得权限,无法使用该权限"
        )
    }
}
