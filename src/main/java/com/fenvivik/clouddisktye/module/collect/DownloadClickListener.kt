/*
 * Handles the download action of the file-more sheet. A missing path ends in a toast; with
 * permissions held, non-VIP users go through runAfterWatchingAd and VIP users start the download
 * directly; without permissions a confirmation dialog offers to request them, continuing through
 * PermissionRequestClickListener and CollectPermissionCallback.
 */
package com.fenvivik.clouddisktye.module.collect

import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.welsalia.common.util.AccountUtil
import messaging.ToastUtils
import permission.PermissionRequest

class DownloadClickListener(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // TextUtils.isEmpty treats both null and "" as missing, so neither reaches the permission
        // check.
        if (TextUtils.isEmpty(fileItem.filePath)) {
            ToastUtils.showToast(bottomDialog, "文件不存在")
        } else {
            if (PermissionRequest.hasPermissions(owner, *owner.permissions)) {
                if (!AccountUtil.isVip())
                    owner.runAfterWatchingAd(DelayedCollectAction(fileItem, owner))
                else {
                    owner.moreDialog?.dismiss()
                    CollectFileListActivity.showDownloadDialog(owner)
                    owner.selectedFile = fileItem
                    owner.getViewModel().startDownload()
                }
            } else {

                // Cancel only shows a toast; allow starts the permission request, so nothing
                // downloads until the callback sees all permissions granted.
                AlertDialog.Builder(owner).setMessage("为了保障文件下载功能正常使用需申请储存权限,是否立即允许?").setNegativeButton(
                    "取消",
                    PermissionDeniedClickListener(bottomDialog)
                ).setPositiveButton(
                    "立即允许",
                    PermissionRequestClickListener(bottomDialog, fileItem, owner)
                ).show()
            }
        }
        // Runs for every branch, including the missing-path toast.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
