/*
 * Fills the file-more bottom dialog for one file with an icon, the name, an optional size, the
 * creation time, and click listeners for collect, move, copy, rename, download and delete. The
 * icon comes from the folder flag and the file extension. Every listener receives the fragment and
 * the file bean, and the move, copy and download listeners also get the dialog itself.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.fenvivik.clouddisktye.module.collect.CollectClickListener
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.fenvivik.clouddisktye.util.hasSuffix
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import com.fenvivik.clouddisktye.module.filelist.FileActionClickListener
import com.fenvivik.clouddisktye.module.filelist.FileItemClickListener
import dalnetia.listener.ActionClickListener
import com.welsalia.common.module.ModuleClickListener
import com.welsalia.common.module.mine.httplog.RenameRowClickListener

internal class FileMoreDialogBinder(
    private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : (DialogFileMoreBinding, Dialog) -> Unit {
    /**
     * The folder flag wins over the extension, so a folder named x.mp3 still gets the folder icon.
     * Otherwise extensions are tested in the order document, image, video, audio, and a generic
     * drawable is used when none match.
     */
    override fun invoke(
        binding: DialogFileMoreBinding,
        dialog: Dialog
    ) {
        // Icon drawable chosen by folder flag and file extension
        binding.imgLogo.setImageResource(
            if (fileBean.isFolder == "1") 2131231882
            else if (fileBean.hasSuffix(".txt") || fileBean.hasSuffix(".pdf")
                || fileBean.hasSuffix(".doc") || fileBean.hasSuffix(".docx")
                || fileBean.hasSuffix(".xls") || fileBean.hasSuffix(".ppt")
                || fileBean.hasSuffix(".xlsx")
            ) 2131231886
            else if (fileBean.hasSuffix(".jpg") || fileBean.hasSuffix(".png")
                || fileBean.hasSuffix(".jpg") || fileBean.hasSuffix(".jpeg")
                || fileBean.hasSuffix(".img")
            ) 2131231883
            else if (fileBean.hasSuffix(".mp4") || fileBean.hasSuffix(".avi")
                || fileBean.hasSuffix(".rmvb") || fileBean.hasSuffix(".mov")
            ) 2131231885
            else if (fileBean.hasSuffix(".mp3") || fileBean.hasSuffix(".wma")
                || fileBean.hasSuffix(".aac")
            ) 2131231884
            else 2131231874
        )
        binding.tvName.text = fileBean.name

        // The size row shows only when sizeMb is non-empty. A null or empty value sets it to GONE,
        // so it takes no layout space.
        if (!TextUtils.isEmpty(fileBean.sizeMb)) {
            binding.tvSize.text = fileBean.sizeMb
            binding.tvSize.visibility = View.VISIBLE
        } else binding.tvSize.visibility = View.GONE

        binding.tvTime.text = fileBean.createTime

        // For folders only the copy, rename and delete rows stay visible. The hidden rows still
        // get listeners below, but they cannot be tapped while GONE.
        if (fileBean.isFolder == "1") {
        binding.tvCollect.visibility = View.GONE
        binding.tvMove.visibility = View.GONE
        binding.tvDownlaod.visibility = View.GONE
        }

        // The integer arguments, 2 here and 5 for delete, are passed unchanged to the listener
        // classes, which decide what they mean.
        binding.tvCollect.setOnClickListener(FileItemClickListener(fragment, fileBean, 2))
        binding.tvMove.setOnClickListener(FileActionClickListener(bottomDialog, fileBean, fragment))
        binding.tvCopy.setOnClickListener(ActionClickListener(2, fragment, fileBean, bottomDialog))
        binding.tvRename.setOnClickListener(RenameRowClickListener(2, fragment, fileBean))
        binding.tvDownlaod.setOnClickListener(CollectClickListener(bottomDialog, fileBean, fragment))
        binding.tvDelete.setOnClickListener(ModuleClickListener(5, fragment, fileBean))
    }
}
