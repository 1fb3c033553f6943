package com.fenvivik.clouddisktye.module.search

import android.app.Dialog
import android.view.View
import com.welsalia.common.widget.DialogDismissListener
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlin.jvm.internal.Ref

/**
 * Runs when the rename dialog's view is bound. It pre-fills the name fields and wires the close
 * and confirm buttons.
 */
class RenameDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>,
    private val commonDialog: CommonBindDialog<DialogRenameFileBinding>,
    private val activity: SearchResultActivity
) : (DialogRenameFileBinding, Dialog) -> Unit {
    override fun invoke(binding: DialogRenameFileBinding, dialog: Dialog) {
        // Folders hide the dot and suffix field, so the whole name is edited in the title field. The
        // confirm listener also ignores the suffix for folders.
        if (fileBean.isFolder == "1") { //可以重命名文件夹
            binding.tvPoint.visibility = View.GONE
            binding.etSuffix.visibility = View.GONE
        } else { //设置文件名称
            binding.tvPoint.visibility = View.VISIBLE
            binding.etSuffix.visibility = View.VISIBLE
        }
        // name must be non-null. For files, the stored name is split into base name and suffix for
        // separate editing.
        binding.etTitle.setText(
            if (fileBean.isFolder == "1") fileBean.name!!
            else FileNameUtil.getFileNameWithoutExtension(fileBean.name!!)
        )
        binding.etSuffix.setText(FileNameUtil.getFileExtension(fileBean.name!!))

        binding.imgX.setOnClickListener(DialogDismissListener(bindDialogRef, 13))
        binding.tvSure.setOnClickListener(
            RenameFileConfirmListener(
                fileBean,
                binding,
                commonDialog,
                bindDialogRef,
                activity
            )
        )
    }
}
