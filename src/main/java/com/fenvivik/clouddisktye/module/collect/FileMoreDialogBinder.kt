package com.fenvivik.clouddisktye.module.collect

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import androidx.appcompat.graphics.drawable.a_2
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.data.adapter.AdapterClickListener
import com.welsalia.common.module.ModuleClickListener
import dalnetia.listener.DialogClickListener
import dalnetia.listener.FileActionClickListener
import com.welsalia.kjzl.lib_password_book.common.ActionClickListener

/**
 * Fills the file menu for a collected item: the collect button unfavourites the item and the
 * delete entry is hidden.
 */
class FileMoreDialogBinder(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : (DialogFileMoreBinding, Dialog?) -> Unit {

    override fun invoke(dialogRewardBinding: DialogFileMoreBinding, bindDialog: Dialog?) {
        // choose the icon by folder flag or file extension
        when {
            // isFolder is compared as the string "1"; a folder gets the folder icon whatever its
            // name ends with.
            fileItem.isFolder == "1" -> dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_folder)

            // Branches are tried in order, so the first matching group picks the icon and
            // unmatched names fall to the unknown icon.
            a_2.g(fileItem, ".txt") || a_2.g(fileItem, ".pdf") || a_2.g(fileItem, ".doc") || a_2.g(
                fileItem, ".docx"
            ) ||
                    a_2.g(fileItem, ".xls") || a_2.g(fileItem, ".ppt") || a_2.g(
                fileItem, ".xlsx"
            ) ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_file)

            a_2.g(fileItem, ".jpg") || a_2.g(fileItem, ".png") || a_2.g(fileItem, ".jpg") || a_2.g(
                fileItem, ".jpeg"
            ) ||
                    a_2.g(fileItem, ".img") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_pic)

            a_2.g(fileItem, ".mp4") || a_2.g(fileItem, ".avi") || a_2.g(fileItem, ".rmvb") || a_2.g(
                fileItem, ".mov"
            ) ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_video)

            a_2.g(fileItem, ".mp3") || a_2.g(fileItem, ".wma") || a_2.g(fileItem, ".aac") ->
                dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_music)

            else -> dialogRewardBinding.imgLogo.setImageResource(R.drawable.ic_file_unkonwn)
        }
        dialogRewardBinding.tvName.text = fileItem.name
        // An empty or null sizeMb hides the size view instead of showing blank text.
        if (!TextUtils.isEmpty(fileItem.sizeMb)) {
            dialogRewardBinding.tvSize.text = fileItem.sizeMb
            dialogRewardBinding.tvSize.visibility = View.VISIBLE
        } else {
            dialogRewardBinding.tvSize.visibility = View.GONE
        }
        dialogRewardBinding.tvTime.text = fileItem.createTime
        // Items in this list are already collected, so this button offers removal.
        dialogRewardBinding.tvCollect.text = "取消收藏"
        // Delete stays hidden here even though a listener is attached below.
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
