/*
 * Fills the per-file bottom sheet for a search result from one HomeFileListBean and wires up its
 * action buttons. When the dialog builds the binding it calls invoke, which picks an icon from the
 * folder flag and the name suffix, then fills in the name, size and time. For folders it hides the
 * collect, move and download rows, and it gives each action row its own click listener built from
 * the same bean and activity. The move, copy and download listeners also receive the bottom dialog
 * wrapper.
 */
package com.fenvivik.clouddisktye.module.search

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.fenvivik.clouddisktye.util.hasSuffix
import com.welsalia.common.module.main.MainDialogClickListener
import com.welsalia.common.module.mine.httplog.DialogActionClickListener
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.filelist.CopyFileClickListener
import com.fenvivik.clouddisktye.module.filelist.FileActionClickListener
import com.fenvivik.clouddisktye.module.filelist.FileItemClickListener
import com.fenvivik.clouddisktye.module.filelist.MoveFileClickListener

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
            // Suffix groups are tested in order: documents, images, video, then audio. The first
            // group with a matching hasSuffix call decides the icon, and an item that matches none
            // gets the generic file icon.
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
        // TextUtils.isEmpty is true for both null and an empty string, so either one hides the
        // size with GONE, which also removes its space from the layout; a value such as "2.5MB" is
        // shown as given.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            page.tvSize.text = fileBean.sizeMb
            page.tvSize.visibility = View.VISIBLE
        } else {
            page.tvSize.visibility = View.GONE
        }
        page.tvTime.text = fileBean.createTime
        // Only the collect, move and download rows are hidden for folders; copy, rename and delete
        // stay visible, and listeners are still set on the hidden rows below.
        if (fileBean.isFolder == "1") {
            page.tvCollect.visibility = View.GONE
            page.tvMove.visibility = View.GONE
            page.tvDownlaod.visibility = View.GONE
        }
        // Each listener is handed the bean captured by this binder, so its action applies to the
        // item the sheet was opened for; the leading numbers are passed through unchanged.
        page.tvCollect.setOnClickListener(
            MainDialogClickListener(
                6,
                activity,
                fileBean
            )
        )
        page.tvMove.setOnClickListener(
            MoveFileClickListener(
                2,
                bottomDialog,
                fileBean,
                activity
            )
        )
        page.tvCopy.setOnClickListener(
            CopyFileClickListener(
                2,
                bottomDialog,
                fileBean,
                activity
            )
        )
        page.tvRename.setOnClickListener(
            FileItemClickListener(
                activity,
                fileBean,
                3
            )
        )
        page.tvDownlaod.setOnClickListener(
            FileActionClickListener(
                4,
                bottomDialog,
                fileBean,
                activity
            )
        )
        page.tvDelete.setOnClickListener(
            DialogActionClickListener(
                4,
                activity,
                fileBean
            )
        )
    }
}
