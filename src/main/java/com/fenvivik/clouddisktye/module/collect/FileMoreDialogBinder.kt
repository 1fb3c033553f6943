/*
 * Fills the bottom sheet shown for one collected item: picks an icon, shows name, size and
 * creation time, relabels the collect action and hides delete, then attaches one click listener
 * per action. The same bottomDialog, fileItem and owner go into each listener, so every action
 * works on the item the sheet was opened for. The download action goes through
 * DownloadClickListener, which holds the permission and VIP checks.
 */
package com.fenvivik.clouddisktye.module.collect

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.fenvivik.clouddisktye.util.hasSuffix
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.data.adapter.AdapterClickListener
import com.welsalia.kjzl.lib_password_book.common.ActionClickListener
import dalnetia.listener.DialogClickListener
import dalnetia.listener.FileActionClickListener
import com.welsalia.common.module.ModuleClickListener

class FileMoreDialogBinder(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : (DialogFileMoreBinding, Dialog?) -> Unit {

    override fun invoke(dialogRewardBinding: DialogFileMoreBinding, bindDialog: Dialog?) {
        // choose the icon by folder flag or file extension
        when {
            // Branches are tried top to bottom and the first match wins, so a folder named
            // "notes.txt" with isFolder "1" gets the folder icon; any other isFolder value falls
            // through to the suffix checks, and a name such as "a.zip" that matches no list gets
            // the unknown-file icon.
            fileItem.isFolder == "1" -> dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_folder)

            fileItem.hasSuffix(".txt") || fileItem.hasSuffix(".pdf") || fileItem.hasSuffix(".doc") || fileItem.hasSuffix(".docx") ||
                    fileItem.hasSuffix(".xls") || fileItem.hasSuffix(".ppt") || fileItem.hasSuffix(".xlsx") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_file)

            fileItem.hasSuffix(".jpg") || fileItem.hasSuffix(".png") || fileItem.hasSuffix(".jpg") || fileItem.hasSuffix(".jpeg") ||
                    fileItem.hasSuffix(".img") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_pic)

            fileItem.hasSuffix(".mp4") || fileItem.hasSuffix(".avi") || fileItem.hasSuffix(".rmvb") || fileItem.hasSuffix(".mov") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_video)

            fileItem.hasSuffix(".mp3") || fileItem.hasSuffix(".wma") || fileItem.hasSuffix(".aac") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_music)

            else -> dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_unkonwn)
        }
        dialogRewardBinding.tvName.text = fileItem.name
        // TextUtils.isEmpty is true for a null or empty sizeMb; in that case the size view is
        // GONE, so it takes no layout space instead of showing a blank.
        if (!TextUtils.isEmpty(fileItem.sizeMb)) {
            dialogRewardBinding.tvSize.text = fileItem.sizeMb
            dialogRewardBinding.tvSize.visibility = View.VISIBLE
        } else {
            dialogRewardBinding.tvSize.visibility = View.GONE
        }
        dialogRewardBinding.tvTime.text = fileItem.createTime
        // This sheet serves the collect list, so the collect action is relabelled to remove the
        // item from favourites, and delete is hidden.
        dialogRewardBinding.tvCollect.text = "取消收藏"
        dialogRewardBinding.tvDelete.visibility = View.GONE
        dialogRewardBinding.tvCollect.setOnClickListener(ModuleClickListener(4, owner, fileItem))
        dialogRewardBinding.tvMove.setOnClickListener(DialogClickListener(1, owner, fileItem, bottomDialog))
        dialogRewardBinding.tvCopy.setOnClickListener(FileActionClickListener(1, owner, fileItem, bottomDialog))
        dialogRewardBinding.tvRename.setOnClickListener(
            AdapterClickListener(
                1, owner, fileItem
            )
        )
        dialogRewardBinding.tvDownlaod.setOnClickListener(DownloadClickListener(bottomDialog, fileItem, owner))
        dialogRewardBinding.tvDelete.setOnClickListener(ActionClickListener(1, owner, fileItem))
    }
}
