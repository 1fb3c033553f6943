/*
 * Handles a click on a bottom-dialog button, with the branch chosen by an integer kind fixed at
 * construction. The file and ctx slots are untyped and are cast inside each branch. Kinds 0 and 2
 * and the fallback branch follow one flow. An empty file path shows a toast. If the owner's
 * permissions are held, a logged-out user goes through runAfterWatchingAd with a delayed-open
 * action. A logged-in user gets the more dialog dismissed, a transfer dialog shown, the file
 * recorded and an OSS token fetched. Without permissions, a permission prompt starts. Kind 1 opens
 * the image picker behind a media-permission check, and kind 3 starts move/copy for names shaped
 * like file names.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.home_page.ImagePickerPermissionClickListener
import com.fenvivik.clouddisktye.module.home_page.DelayedFileActionRunner
import com.fenvivik.clouddisktye.module.home_page.HomePageFragment
import com.fenvivik.clouddisktye.module.home_page.PermissionDeniedNoticeListener
import com.fenvivik.clouddisktye.module.middle_page.MiddlePageFragment
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import com.fenvivik.clouddisktye.module.search.LoginGatedFileAction
import com.fenvivik.clouddisktye.module.search.PermissionDeniedAction
import com.fenvivik.clouddisktye.module.search.DelayedFileActionRunner as SearchFileOpenLambda
import com.fenvivik.clouddisktye.module.search.SearchResultActivity
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import permission.PermissionCallback
import permission.PermissionRequest
import messaging.ToastUtils

class FileActionClickListener : View.OnClickListener {
    /**
     * Branch selector: 0 is the file list activity, 1 home-page add file, 2 home-page file, 3
     * middle-page move/copy, and any other value the search result activity.
     */
    val kind: Int
    /**
     * Holds a HomeFileListBean for every kind except 1, where it holds the HomePageFragment;
     * onClick casts without checking, so a mismatched pairing throws ClassCastException on click.
     */
    val file: Any
    val dialog: CommonBottomDialog<*>
    /**
     * The owner of the action for the chosen kind; for kind 1 it is a Ref.ObjectRef holding the
     * add-file dialog, which may be null.
     */
    val ctx: Any

    /**
     * The caller must pair kind with a matching ctx type; because file is typed as
     * HomeFileListBean here, kind 1 can only be built with the fragment constructor below.
     */
    constructor(kind: Int, dialog: CommonBottomDialog<*>, file: HomeFileListBean, ctx: Any) {
        this.kind = kind
        this.file = file
        this.dialog = dialog
        this.ctx = ctx
    }

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val file = this.file as HomeFileListBean
                val activity = this.ctx as DiskFileListActivity
                // TextUtils.isEmpty is true for both null and "", so a bean without a path stops
                // here before any permission check.
                if (TextUtils.isEmpty(file.filePath)) {
                    ToastUtils.show(dialog, "文件不存在")
                } else {
                    if (PermissionRequest.hasPermissions(activity, *activity.permissions)) {
                        if (!com.welsalia.common.util.AccountUtil.isLoggedIn()) {
                            // A logged-out user goes through runAfterWatchingAd, passing an action
                            // that posts the file open 800 ms later.
                            activity.runAfterWatchingAd(DelayedOpenLambda(file, activity))
                        } else {
                            activity.moreDialog?.dismiss()
                            DiskFileListActivity.showUploadDialog(activity)
                            // The file is stored on the activity before the token fetch is
                            // started.
                            activity.selectedFile = file
                            activity.viewModel.fetchOssToken()
                        }
                    } else {
                        // Cancel shows the missing-permission toast; Allow requests
                        // activity.permissions through StoragePermissionListener kind 0, which
                        // routes the answer to FileMorePermissionCallback.
                        AlertDialog.Builder(activity)
                            .setMessage("为了保障文件下载功能正常使用需申请储存权限,是否立即允许?")
                            .setNegativeButton("取消", PermissionDeniedListener(dialog, 0))
                            .setPositiveButton("立即允许", StoragePermissionListener(0, dialog, file, activity))
                            .show()
                    }
                }
            }
            1 -> {
                // In this kind the slots are swapped: file carries the fragment and ctx carries
                // the reference to the add-file dialog.
                val fragment = this.file as HomePageFragment
                val moreDialog = this.ctx as Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>
                if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.mediaPermissions))
                {
                    // The reference may hold null, in which case nothing is dismissed before the
                    // picker opens.
                    moreDialog.element?.dismiss()
                    HomePageFragment.openImagePicker(fragment)
                } else {
                    // Allow passes the add-file dialog reference along so the permission callback
                    // can reach the same dialog.
                    AlertDialog.Builder(dialog.requireContext())
                        .setMessage("为了保障新增文件功能正常使用需申请相机与储存权限,是否立即允许?")
                        .setNegativeButton("取消", PermissionDeniedNoticeListener(dialog))
                        .setPositiveButton("立即允许", ImagePickerPermissionClickListener(dialog as CommonBottomDialog<DialogAddFileFolderBinding>, fragment, moreDialog))
                        .show()
                }
            }
            // Mirrors kind 0 for the home page, using storagePermissions, showDownloadDialog,
            // currentFile and the home_page DelayedFileActionRunner.
            2 -> {
                val file = this.file as HomeFileListBean
                val fragment = this.ctx as HomePageFragment
                if (TextUtils.isEmpty(file.filePath)) {
                    ToastUtils.show(dialog, "文件不存在")
                } else {
                    if (PermissionRequest.hasPermissions(dialog.requireActivity(), *fragment.storagePermissions)) {
                        if (!com.welsalia.common.util.AccountUtil.isLoggedIn()) {
                            fragment.runAfterWatchingAd(DelayedFileActionRunner(file, fragment))
                        } else {
                            fragment.moreDialog?.dismiss()
                            HomePageFragment.showDownloadDialog(fragment)
                            fragment.currentFile = file
                            fragment.getViewModel().fetchOssToken()
                        }
                    } else {
                        // Kind 1 on both listeners selects the HomePageFragment paths in
                        // PermissionDeniedListener and StoragePermissionListener.
                        AlertDialog.Builder(dialog.requireContext())
                            .setMessage("为了保障文件下载功能正常使用需申请储存权限,是否立即允许?")
                            .setNegativeButton("取消", PermissionDeniedListener(dialog, 1))
                            .setPositiveButton("立即允许", StoragePermissionListener(1, dialog, file, fragment))
                            .show()
                    }
                }
            }
            3 -> {
                val fragment = this.ctx as MiddlePageFragment
                val file = this.file as HomeFileListBean
                // The more dialog is dismissed even when the name check below fails, so a
                // non-matching name just closes the menu.
                fragment.moreDialog?.dismiss()
                // 是文件
                if (Pattern.matches("[^\\s]+\\.[^\\s]+", file.name)) {
                    // file.id!! throws NullPointerException if the bean has no id.
                    MoveCopyFileActivity.MoveCopyFileLauncher.start(
                        file.id!!, 1, 1, dialog
                    )
                }
            }
            else -> {
                // Fallback for every kind not listed, including negative values; it expects a
                // SearchResultActivity.
                val file = this.file as HomeFileListBean
                val activity = this.ctx as SearchResultActivity
                if (TextUtils.isEmpty(file.filePath)) {
                    ToastUtils.show(dialog, "文件不存在")
                } else {
                    if (PermissionRequest.hasPermissions(activity, *activity.storagePermissions)) {
                        if (!com.welsalia.common.util.AccountUtil.isLoggedIn()) {
                            // SearchFileOpenLambda is the search package's DelayedFileActionRunner
                            // under an alias, avoiding a clash with the home_page class of the
                            // same name.
                            activity.runAfterWatchingAd(SearchFileOpenLambda(file, activity))
                        } else {
                            activity.moreDialog?.dismiss()
                            SearchResultActivity.showUploadDialog(activity)
                            activity.selectedFile = file
                            activity.viewModel.fetchOssToken()
                        }
                    } else {
                        // Unlike the other branches, this one requests permissions directly
                        // instead of first asking through an AlertDialog.
                        val permissions = activity.storagePermissions.toList()
                        // 拒绝权限
                        val deniedAction = PermissionDeniedAction(dialog as CommonBottomDialog<DialogFileMoreBinding>)
                        // 同意权限
                        val grantedAction = LoginGatedFileAction(file, activity)
                        // 未授权时先显示权限说明弹窗; it closes once the request has its answer.
                        var tipDialog: CommonDialog? = null
                        // This branch is reached only after the same permissions were found
                        // missing, so the tip dialog is normally created.
                        if (!PermissionRequest.hasPermissions(dialog.requireContext(), *permissions.toTypedArray())) {
                            tipDialog = CommonDialog()
                            tipDialog.F(10.0f)
                            tipDialog.A(0.2f)
                            tipDialog.k = 1.0f
                            tipDialog.G(0.8f)
                            tipDialog.E(17)
                            tipDialog.x(true)
                            tipDialog.z(true)
                            tipDialog.e = System.currentTimeMillis().toString()
                            tipDialog.u = R.layout.dialog_permission_tip
                            // The lambda writes the storage notice into tv_permission_tip of the
                            // view it receives.
                            tipDialog.t = { view, _ ->
                                view.requireViewById<TextView>(R.id.tv_permission_tip).text =
                                    "为了保障文件下载功能正常使用需申请储存权限"
                            }
                            tipDialog.H(dialog)
                        }
                        // The request is made through the bottom dialog's hosting activity.
                        val request = PermissionRequest(dialog.activity)
                        request.setPermissionList(permissions)
                        request.request(object : PermissionCallback {
                            // The tip closes on any answer, but grantedAction runs only when every
                            // permission was granted; a partial grant does nothing else.
                            override fun onPermissionGranted(permissions: ArrayList<String>, isAllGranted: Boolean) {
                                tipDialog?.dismiss()
                                if (isAllGranted) {
                                    grantedAction()
                                }
                            }

                            // Any denial, partial or full, closes the tip and runs deniedAction.
                            override fun onPermissionDenied(permissions: ArrayList<String>, isAllDenied: Boolean) {
                                tipDialog?.dismiss()
                                deniedAction()
                            }
                        })
                    }
                }
            }
        }
        // No branch returns early, so every click, including those that only show a toast, is
        // reported to the tracker after its branch finishes.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Move/copy constructor; kind is fixed to 3.
     */
    constructor(dialog: CommonBottomDialog<*>, file: HomeFileListBean, ctx: MiddlePageFragment) {
        this.kind = 3
        this.ctx = ctx
        this.file = file
        this.dialog = dialog
    }

    /**
     * Add-file constructor; kind is fixed to 1, and the fragment goes into the file slot.
     */
    constructor(dialog: CommonBottomDialog<*>, file: HomePageFragment, ctx: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>) {
        this.kind = 1
        this.dialog = dialog
        this.file = file
        this.ctx = ctx
    }

}
