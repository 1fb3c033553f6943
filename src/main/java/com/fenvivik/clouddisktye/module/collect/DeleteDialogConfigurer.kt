/*
 * Sets up the delete-confirmation dialog before it is shown: its layout, a 20f horizontal margin,
 * and the binder that later attaches the buttons.
 */
package com.fenvivik.clouddisktye.module.collect

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

class DeleteDialogConfigurer(
    private val fileBean: HomeFileListBean,
    private val activity: CollectFileListActivity,
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>
) : (CommonBindDialog<DialogDeleteFileBinding>) -> Unit {

    override fun invoke(dialog: CommonBindDialog<DialogDeleteFileBinding>) {
        dialog.layoutId = R.layout.dialog_delete_file
        dialog.setHorizontalMargin(20f)
        // The same bindDialog holder goes on to the binder, so both buttons can dismiss this
        // dialog.
        dialog.action = DeleteDialogBinder(fileBean, activity, bindDialog)
    }
}
