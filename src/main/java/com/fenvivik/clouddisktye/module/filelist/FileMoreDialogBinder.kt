/*
 * Builds all of a file dialog's content from one HomeFileListBean captured at construction, so
 * each binder serves exactly one item. The icon is chosen by testing the folder flag, then the
 * document, image, video and audio suffix groups in that order, with a generic icon last. The
 * move, copy and download listeners also receive the bottom dialog, while the collect, rename and
 * delete listeners get only the activity and item.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import com.fenvivik.clouddisktye.util.hasSuffix
import com.welsalia.common.module.main.MainDialogClickListener
import com.welsalia.common.module.mine.httplog.DialogActionClickListener
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding

// Fills the "more" bottom dialog for a file: type icon, details and the action buttons
class FileMoreDialogBinder(
    val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>,
    val item: HomeFileListBean,
    val activity: DiskFileListActivity
) : Function2<DialogFileMoreBinding, Dialog, Unit> {
    override fun invoke(binding: DialogFileMoreBinding, dialog: Dialog) {
        // Only the exact string "1" marks a folder; null or any other value takes the file path.
        if (item.isFolder == "1") {
            binding.imgLogo.setImageResource(2131231882)
        } else {
            // Documents are checked first, so a name with a document suffix never reaches the
            // media groups; for example, "report.docx" fails this negated test and gets the
            // else-branch icon below.
            if (!item.hasSuffix(".txt") && !item.hasSuffix(".pdf") && !item.hasSuffix(".doc") && !item.hasSuffix(".docx") && !item.hasSuffix(".xls") && !item.hasSuffix(".ppt") && !item.hasSuffix(".xlsx")
            ) {
                if (item.hasSuffix(".jpg") || item.hasSuffix(".png") || item.hasSuffix(".jpg") || item.hasSuffix(".jpeg") || item.hasSuffix(".img")
                ) {
                    binding.imgLogo.setImageResource(2131231883)
                } else if (item.hasSuffix(".mp4") || item.hasSuffix(".avi") || item.hasSuffix(".rmvb") || item.hasSuffix(".mov")
                ) {
                    binding.imgLogo.setImageResource(2131231885)
                } else if (item.hasSuffix(".mp3") || item.hasSuffix(".wma") || item.hasSuffix(".aac")) {
                    binding.imgLogo.setImageResource(2131231884)
                } else {
                    // Names that match no known suffix, such as "notes.zip", fall through to this
                    // generic icon.
                    binding.imgLogo.setImageResource(2131231874)
                }
            } else {
                binding.imgLogo.setImageResource(2131231886)
            }
        }
        binding.tvName.setText(item.name)
        // TextUtils.isEmpty treats null and "" alike, so either one hides the size view.
        if (!TextUtils.isEmpty(item.sizeMb)) {
            binding.tvSize.setText(item.sizeMb)
            binding.tvSize.setVisibility(View.VISIBLE)
        } else {
            binding.tvSize.setVisibility(8)
        }
        binding.tvTime.setText(item.createTime)
        // Folders lose collect, move and download, but those listeners are still attached below;
        // copy, rename and delete stay visible.
        if (item.isFolder == "1") {
            binding.tvCollect.setVisibility(8)
            binding.tvMove.setVisibility(8)
            binding.tvDownlaod.setVisibility(8)
        }
        val onClick = MainDialogClickListener(3, activity, item)
        binding.tvCollect.setOnClickListener(onClick)
        val onClick2 = MoveFileClickListener(0, bottomDialog, item, activity)
        binding.tvMove.setOnClickListener(onClick2)
        val onClick3 = CopyFileClickListener(0, bottomDialog, item, activity)
        binding.tvCopy.setOnClickListener(onClick3)
        val onClick4 = FileItemClickListener(activity, item, 0)
        binding.tvRename.setOnClickListener(onClick4)
        val onClick5 = FileActionClickListener(0, bottomDialog, item, activity)
        binding.tvDownlaod.setOnClickListener(onClick5)
        val onClick6 = DialogActionClickListener(2, activity, item)
        binding.tvDelete.setOnClickListener(onClick6)
    }
}
