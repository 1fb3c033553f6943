/*
 * Fills the rename dialog's binding as it is built. It sets the texts, shows the suffix field only
 * for files, and prefills the current name. It then wires the close and confirm clicks to
 * listeners that share the same dialog ref and activity.
 */
package com.fenvivik.clouddisktye.module.collect

import android.app.Dialog
import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlin.jvm.internal.Ref

class RenameDialogInitializer(
    val fileBean: HomeFileListBean,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    val bindDialog: CommonBindDialog<DialogRenameFileBinding>,
    val activity: CollectFileListActivity
) : Function2<DialogRenameFileBinding, Dialog, Unit> {

    override fun invoke(vb: DialogRenameFileBinding, dialog: Dialog) {
        vb.tvTitle.text = "重命名"
        vb.tvSure.text = "确认"

        // Show point and suffix fields for non-folder items
        if (fileBean.isFolder == "1") {
            vb.tvPoint.visibility = View.GONE
            vb.etSuffix.visibility = View.GONE
        } else {
            vb.tvPoint.visibility = View.VISIBLE
            vb.etSuffix.visibility = View.VISIBLE
        }

        // Set current file/folder name
        vb.etTitle.setText(if (fileBean.isFolder == "1") fileBean.name!! else FileNameUtil.getFileNameWithoutExtension(fileBean.name!!))
        // The suffix is filled for folders too, where it stays hidden. The name!! calls throw if
        // the bean has no name.
        vb.etSuffix.setText(FileNameUtil.getFileExtension(fileBean.name!!))

        // Close dialog
        vb.imgX.setOnClickListener(
            DismissDialogClickListener(bindDialogRef, 0)
        )

        // Confirm rename
        vb.tvSure.setOnClickListener(
            RenameFileClickListener(fileBean, vb, bindDialog, bindDialogRef, activity)
        )
    }

}
