/*
 * Handles the storage permission result for a file download. With every permission granted, a user
 * who is not logged in goes through runAfterWatchingAd, which schedules FileSelectRunnable 800 ms
 * later. A logged-in user gets the more dialog closed, the download dialog shown, currentFile set
 * and an OSS token requested. Partial grants and denials only show a toast.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.os.Handler
import com.welsalia.common.util.AccountUtil
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.filelist.FileSelectRunnable
import messaging.ToastUtils
import permission.PermissionCallback

class FileMorePermissionCallback(
    private val dialog: CommonBottomDialog<*>,
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : PermissionCallback {

    override fun onPermissionGranted(
        permissions: ArrayList<String>,
        isAllGranted: Boolean
    ) {
        if (isAllGranted) {
            if (!AccountUtil.isLoggedIn()) {
                fragment.runAfterWatchingAd {
                    Handler().postDelayed(FileSelectRunnable(fragment, fileBean, 1), 800)
                }

            } else {
                fragment.moreDialog?.dismiss()
                HomePageFragment.showDownloadDialog(fragment)
                // currentFile is assigned before fetchOssToken starts the token request.
                fragment.currentFile = fileBean
                fragment.viewModel.fetchOssToken()
            }
        } else {
            ToastUtils.show(dialog, "未获得权限,无法使用该权限")
        }

    }

    override fun onPermissionDenied(
        permissions: ArrayList<String>,
        isAllDenied: Boolean
    ) {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限")
    }
}
