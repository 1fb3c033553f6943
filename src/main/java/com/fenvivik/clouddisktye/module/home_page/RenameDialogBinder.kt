/*
 * Fills the rename dialog's views for fileBean and wires its close and confirm buttons. Folders
 * (isFolder "1") show the whole name in the title field, while files are split into base name and
 * extension across two fields. Both buttons get listeners built with the shared dialog holder and
 * the value 1, and the confirm listener also gets the binding, the current dialog and the
 * fragment.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.app.Dialog
import androidx.core.view.isVisible
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.filelist.DialogDismissClickListener
import com.fenvivik.clouddisktye.module.filelist.RenameConfirmClickListener
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlin.jvm.internal.Ref

class RenameDialogBinder(
    private val fileBean: HomeFileListBean,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
    private val thisBindDialog: CommonBindDialog<DialogRenameFileBinding>,
    private val fragment: HomePageFragment
) : (DialogRenameFileBinding, Dialog) -> Unit {

    override fun invoke(dialogRewardBinding: DialogRenameFileBinding, dialog: Dialog) {
        dialogRewardBinding.tvTitle.text = "重命名"
        dialogRewardBinding.tvSure.text = "确认"
        // Folders have no suffix, so the dot and suffix field are hidden
        dialogRewardBinding.tvPoint.isVisible = fileBean.isFolder != "1"
        dialogRewardBinding.etSuffix.isVisible = fileBean.isFolder != "1"
        // name must be non-null here, or the !! throws NullPointerException.
        dialogRewardBinding.etTitle.setText(if (fileBean.isFolder == "1") fileBean.name!! else FileNameUtil.getFileNameWithoutExtension(fileBean.name!!))
        // Filled even for folders, although the field is hidden for them.
        dialogRewardBinding.etSuffix.setText(FileNameUtil.getFileExtension(fileBean.name!!))

        // The holder is a Ref.ObjectRef, so the listener reaches whatever dialog it contains when
        // clicked, not when built.
        dialogRewardBinding.imgX.setOnClickListener(
            DialogDismissClickListener(
                bindDialog,
                1
            )
        )

        dialogRewardBinding.tvSure.setOnClickListener(
            RenameConfirmClickListener(
                fileBean,
                dialogRewardBinding,
                thisBindDialog,
                bindDialog,
                fragment,
                1
            )
        )
    }
}
