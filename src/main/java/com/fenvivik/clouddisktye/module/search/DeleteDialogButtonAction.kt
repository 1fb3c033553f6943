/*
 * Wires the delete-file dialog's two buttons once its binding exists. Cancel gets a
 * DeleteDialogClickListener. Delete gets an ActionClickListener that carries the file bean and the
 * activity. Both listeners receive the same bindDialog holder, so they act on whatever dialog that
 * Ref.ObjectRef contains.
 */
package com.fenvivik.clouddisktye.module.search

import app.listeners.ActionClickListener

class DeleteDialogButtonAction(
    private val fileBean: com.fenvivik.clouddisktye.data.bean.HomeFileListBean,
    private val activity: com.fenvivik.clouddisktye.module.search.SearchResultActivity,
    private val bindDialog: kotlin.jvm.internal.Ref.ObjectRef<com.rainy.dialog.CommonBindDialog<com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding>>
) : (com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding, android.app.Dialog) -> Unit {
    override fun invoke(
        binding: com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding,
        dialog: android.app.Dialog
    ) {
        binding.tvCancel.setOnClickListener(
            com.fenvivik.clouddisktye.module.filelist.DeleteDialogClickListener(bindDialog, 2)
        )
        binding.tvDelete.setOnClickListener(
            ActionClickListener(5, bindDialog, fileBean,
                activity)
        )
    }
}
