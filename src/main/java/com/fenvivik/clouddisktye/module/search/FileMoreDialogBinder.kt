package com.fenvivik.clouddisktye.module.search

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.fenvivik.clouddisktye.util.hasSuffix
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import android.widget.TextView
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.operate.MoveCopyFileActivity
import com.rainy.dialog.CommonDialog
import com.rainy.dialog.DialogFactory
import java.util.regex.Pattern
import messaging.ToastUtils
import permission.PermissionCallback
import permission.PermissionRequest
import kotlin.jvm.internal.Ref

/**
 * Fills the file-actions bottom sheet for one file and gives each action row its listener. The
 * sheet is passed on to the move, copy and download listeners.
 */
class FileMoreDialogBinder(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>
) : (DialogFileMoreBinding, Dialog) -> Unit {
    // DialogFileMoreBinding为页面对应的ViewBinding，
    // Dialog为当前dialog，可用于dialog.dismiss方法
    override fun invoke(page: DialogFileMoreBinding, dialog: Dialog) {

        // isFolder holds a string flag. Only "1" counts as a folder; any other value,
        // including null, is treated as a file.
        if (fileBean.isFolder == "1") {
            page.imgLogo.setImageResource(R.drawable.icon_type_folder)
        } else {
            // Groups are checked top to bottom and the first match picks the icon. A name that
            // matches no group gets the generic file icon.
            if (fileBean.hasSuffix(".txt") || fileBean.hasSuffix(".pdf") || fileBean.hasSuffix(".doc") || fileBean.hasSuffix(".docx") || fileBean.hasSuffix(".xls") || fileBean.hasSuffix(".ppt") || fileBean.hasSuffix(".xlsx")) {
                //文档
                page.imgLogo.setImageResource(R.drawable.file_doc)
            } else if (fileBean.hasSuffix(".jpg") || fileBean.hasSuffix(".png") || fileBean.hasSuffix(".jpg") || fileBean.hasSuffix(".jpeg") || fileBean.hasSuffix(".img")) {
                //图片
                page.imgLogo.setImageResource(R.drawable.file_img)
            } else if (fileBean.hasSuffix(".mp4") || fileBean.hasSuffix(".avi") || fileBean.hasSuffix(".rmvb") || fileBean.hasSuffix(".mov")) {
                //视频
                page.imgLogo.setImageResource(R.drawable.file_video)
            } else if (fileBean.hasSuffix(".mp3") || fileBean.hasSuffix(".wma") || fileBean.hasSuffix(".aac")) {
                //音频
                page.imgLogo.setImageResource(R.drawable.file_music)
            } else {
                //文件
                page.imgLogo.setImageResource(R.drawable.file_file)
            }
        }
        page.tvName.text = fileBean.name
        // TextUtils.isEmpty treats null and "" alike, so the size row is hidden in both cases.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            page.tvSize.text = fileBean.sizeMb
            page.tvSize.visibility = View.VISIBLE
        } else {
            page.tvSize.visibility = View.GONE
        }
        page.tvTime.text = fileBean.createTime
        // Folders keep only rename, copy and delete visible. The listeners below are still
        // attached to the hidden rows.
        if (fileBean.isFolder == "1") {
            page.tvCollect.visibility = View.GONE
            page.tvMove.visibility = View.GONE
            page.tvDownlaod.visibility = View.GONE
        }
        page.tvCollect.setOnClickListener {
            activity.moreDialog?.dismiss()
            val vm = activity.viewModel
            val task = vm.execute { vm.collectFileCoroutine(fileBean.id!!, activity.userId) }
            task.onSuccess { vm.collectResultHandler(it) }
            task.onError { accountFreeSpaceErrorHandler(it) }
        }
        page.tvMove.setOnClickListener {
            activity.moreDialog?.dismiss()
            if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) {
                MoveCopyFileActivity.start(fileBean.id!!, 1, 1, bottomDialog)
            }
        }
        page.tvCopy.setOnClickListener {
            activity.moreDialog?.dismiss()
            MoveCopyFileActivity.start(
                fileBean.id!!, 2, if (Pattern.matches("[^\\s]+\\.[^\\s]+", fileBean.name)) 1 else 2, bottomDialog
            )
        }
        page.tvRename.setOnClickListener {
            val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>()
            val renameDialog = DialogFactory.create(RenameDialogConfigurator(fileBean, activity, dialogRef))
            dialogRef.element = renameDialog
            renameDialog.showInActivity(activity)
        }
        page.tvDownlaod.setOnClickListener {
            if (TextUtils.isEmpty(fileBean.filePath)) {
                ToastUtils.show(bottomDialog, "文件不存在")
            } else if (PermissionRequest.hasPermissions(activity, *activity.storagePermissions)) {
                LoginGatedFileAction(fileBean, activity)()
            } else {
                // 未授权时先显示权限说明弹窗; it closes once the request has its answer.
                val tipDialog = CommonDialog()
                tipDialog.F(10.0f)
                tipDialog.A(0.2f)
                tipDialog.k = 1.0f
                tipDialog.G(0.8f)
                tipDialog.E(17)
                tipDialog.x(true)
                tipDialog.z(true)
                tipDialog.e = System.currentTimeMillis().toString()
                tipDialog.u = R.layout.dialog_permission_tip
                tipDialog.t = { view, _ ->
                    view.requireViewById<TextView>(R.id.tv_permission_tip).text = "为了保障文件下载功能正常使用需申请储存权限"
                }
                tipDialog.H(bottomDialog)
                val request = PermissionRequest(bottomDialog.activity)
                request.setPermissionList(activity.storagePermissions.toList())
                request.request(object : PermissionCallback {
                    override fun onPermissionGranted(permissions: ArrayList<String>, isAllGranted: Boolean) {
                        tipDialog.dismiss()
                        if (isAllGranted) LoginGatedFileAction(fileBean, activity)()
                    }

                    override fun onPermissionDenied(permissions: ArrayList<String>, isAllDenied: Boolean) {
                        tipDialog.dismiss()
                        PermissionDeniedAction(bottomDialog)()
                    }
                })
            }
        }
        page.tvDelete.setOnClickListener {
            activity.moreDialog?.dismiss()
            val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
            val deleteDialog = com.rainy.dialog.a_2.a(DeleteDialogInitializer(fileBean, activity, dialogRef))
            dialogRef.element = deleteDialog
            deleteDialog.I(activity)
        }
    }
}
