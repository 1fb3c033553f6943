/*
 * Builds the rename dialog: it sets the layout, margins and outside-tap behaviour, then uses the
 * bound views to show the current name of fileBean. Folders, marked by isFolder "1", show the
 * whole name with the dot and suffix fields hidden. Files show the base name and the extension in
 * separate fields, both taken from FileNameUtil. The confirm button gets a RenameSubmitListener
 * holding this dialog, its binding and bindDialogRef, so the submit step can validate and dismiss
 * it.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.view.View
import com.welsalia.common.module.base.ViewClickHandler
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.util.FileNameUtil
import kotlin.jvm.internal.Ref

class RenameDialogConfigurer(
    val fileBean: HomeFileListBean,
    val fragment: MiddlePageFragment,
    val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>
) : Function1<CommonBindDialog<DialogRenameFileBinding>, Unit>{

    override fun invoke(commonBindDialog: CommonBindDialog<DialogRenameFileBinding>) {
        commonBindDialog.layoutId = R.layout.dialog_rename_file
        commonBindDialog.setHorizontalMargin(20f)
        // A tap outside doesn't cancel the dialog, so it closes only through its close icon or a
        // valid confirm.
        commonBindDialog.setOutsideCancelable(false)
        // Runs once the binding exists. The suffix field is filled even for folders, although it
        // stays hidden, and every branch assumes fileBean.name is non-null.
        commonBindDialog.action = { dialogRewardBinding, _ ->
            dialogRewardBinding.tvTitle.text = "重命名"
            dialogRewardBinding.tvSure.text = "确认"
            dialogRewardBinding.tvPoint.visibility = if (fileBean.isFolder == "1") View.GONE else View.VISIBLE
            dialogRewardBinding.etSuffix.visibility= if (fileBean.isFolder == "1") View.GONE else View.VISIBLE
            dialogRewardBinding.etTitle.setText(if (fileBean.isFolder == "1") fileBean.name!! else FileNameUtil.getFileNameWithoutExtension(fileBean.name!!))
            dialogRewardBinding.etSuffix.setText(FileNameUtil.getFileExtension(fileBean.name!!))

            dialogRewardBinding.imgX.setOnClickListener(
                ViewClickHandler(bindDialogRef, 7)
            )
            dialogRewardBinding.tvSure.setOnClickListener(
                RenameSubmitListener(
                    fileBean,
                    dialogRewardBinding,
                    commonBindDialog,
                    bindDialogRef,
                    fragment
                )
            )
        }
    }
}
