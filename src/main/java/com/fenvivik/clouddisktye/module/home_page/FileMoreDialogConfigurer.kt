/*
 * Acts as a configuration function for a CommonBottomDialog bound to DialogFileMoreBinding, so an
 * instance can be passed wherever such a lambda is expected. When invoked, it fills the dialog
 * with one file's icon, name, size and creation time. It then attaches listeners that carry the
 * same fileBean and fragment to the collect, move, copy, rename, download and delete rows.
 * Folders, marked by isFolder equal to "1", show the folder icon and have their collect, move and
 * download rows hidden.
 */
package com.fenvivik.clouddisktye.module.home_page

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

class FileMoreDialogConfigurer (
    private val fileBean: HomeFileListBean,
    private val fragment: HomePageFragment
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {

    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.apply {
            E(R.layout.dialog_file_more)
            x(20.0f)
            // The assigned lambda receives the inflated binding and a second argument that is
            // ignored; all view setup below runs inside it.
            o = { dialogRewardBinding, _ ->
                dialogRewardBinding.imgLogo.setImageResource(
                    when {
                        fileBean.isFolder == "1" -> R.mipmap.icon_file_type_folder
                        // Suffix checks go through hasSuffix on the bean, so whether case or the
                        // exact spelling matters is decided there.
                        fileBean.hasSuffix(".txt") ||
                                fileBean.hasSuffix(".pdf") ||
                                fileBean.hasSuffix(".doc") ||
                                fileBean.hasSuffix(".docx") ||
                                fileBean.hasSuffix(".xls") ||
                                fileBean.hasSuffix(".ppt") ||
                                fileBean.hasSuffix(".xlsx") ->
                            2131231886

                        fileBean.hasSuffix(".jpg") ||
                                fileBean.hasSuffix(".png") ||
                                fileBean.hasSuffix(".jpg")
                                ||
                                fileBean.hasSuffix(".jpeg") ||
                                fileBean.hasSuffix(".img") ->
                            R.mipmap.icon_file_type_image

                        // Names that match none of the listed suffixes fall through to the else
                        // icon.
                        fileBean.hasSuffix(".mp4") ||
                                fileBean.hasSuffix(".avi") ||
                                fileBean.hasSuffix(".rmvb") ||
                                fileBean.hasSuffix(".mov") ->
                            2131231885

                        fileBean.hasSuffix(".mp3") ||
                                fileBean.hasSuffix(".wma") ||
                                fileBean.hasSuffix(".aac") ->
                            R.mipmap.icon_file_type_mp3

                        else ->
                            2131231874
                    }
                )
                dialogRewardBinding.tvName.setText(fileBean.name)
                if(TextUtils.isEmpty(fileBean.sizeMb)){
                    // TextUtils.isEmpty is true for both null and "", so a missing size hides the
                    // whole size row instead of showing a blank one.
                    dialogRewardBinding.tvSize.visibility = View.GONE
                }else {
                    // Visibility is set back to VISIBLE here as well, so the row shows whatever
                    // state the layout started in.
                    dialogRewardBinding.tvSize.setText(fileBean.sizeMb)
                    dialogRewardBinding.tvSize.visibility = View.VISIBLE
                }
                dialogRewardBinding.tvTime.setText(fileBean.createTime)
                if (fileBean.isFolder == "1") {
                    // The listeners below are still attached for folders, but these three rows
                    // cannot be tapped while they are gone.
                    dialogRewardBinding.tvCollect.visibility = View.GONE
                    dialogRewardBinding.tvMove.visibility = View.GONE
                    dialogRewardBinding.tvDownlaod.visibility = View.GONE
                }
                dialogRewardBinding.tvCollect.setOnClickListener(
                    MainDialogClickListener(
                        4,
                        fragment,
                        fileBean
                    )
                )
                dialogRewardBinding.tvMove.setOnClickListener(
                    MoveFileClickListener(
                        1,
                        dialog,
                        this@FileMoreDialogConfigurer.fileBean,
                        fragment
                    )
                )
                dialogRewardBinding.tvCopy.setOnClickListener(
                    CopyFileClickListener(
                        1,
                        dialog,
                        this@FileMoreDialogConfigurer.fileBean,
                        fragment
                    )
                )
                dialogRewardBinding.tvRename.setOnClickListener(
                    FileItemClickListener(
                        fragment,
                        this@FileMoreDialogConfigurer.fileBean,
                        1
                    )
                )
                dialogRewardBinding.tvDownlaod.setOnClickListener(
                    FileActionClickListener(
                        2,
                        dialog,
                        this@FileMoreDialogConfigurer.fileBean,
                        fragment
                    )
                )
                dialogRewardBinding.tvDelete.setOnClickListener(
                    DialogActionClickListener(
                        3,
                        fragment,
                        this@FileMoreDialogConfigurer.fileBean
                    )
                )

            }
        }
    }
}
