/*
 * Receives the outcome of the permission request made by PermissionRequestClickListener and
 * decides whether the file action can start. Starting needs the granted callback with
 * isAlwaysDenied true. A granted callback with false and any denial both end in the same toast on
 * the bottom dialog. Logged-out users are sent through runAfterWatchingAd with a delayed retry
 * instead.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.welsalia.common.util.AccountUtil
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import messaging.ToastUtils
import permission.PermissionCallback

class FilePermissionCallback(
    private val dialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : PermissionCallback {

    override fun onPermissionGranted(permissions: ArrayList<String>, isAlwaysDenied: Boolean) {
        if (isAlwaysDenied) {
            // If AccountUtil.isLoggedIn() is false, runAfterWatchingAd gets an action that posts FileOpenRetryRunnable after
            // 800 ms.
            if (!AccountUtil.isLoggedIn()) {
                fragment.runAfterWatchingAd(
                    DelayedFileOpenRetryAction(
                        fileBean, fragment
                    )
                )
            } else {
                // The more dialog is dismissed first, then prepareFileAction runs, and the chosen
                // file is recorded in selectedFile before the view model's startFileAction is
                // called.
                fragment.moreDialog?.dismiss()
                fragment.prepareFileAction()
                fragment.selectedFile = fileBean
                fragment.getViewModel().startFileAction()
            }
        } else {
            ToastUtils.showToast(
                dialog, "未获得权限,无法使用该权限"
            )
        }
    }

    /**
     * Denial never starts the action, whatever isAlwaysDenied holds.
     */
    override fun onPermissionDenied(
        permissions: ArrayList<String>, isAlwaysDenied: Boolean
    ) {
        ToastUtils.showToast(
            dialog, "未获得权限,无法使用该权限"
        )
    }
}
