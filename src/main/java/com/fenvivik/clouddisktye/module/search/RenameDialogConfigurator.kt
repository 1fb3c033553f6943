/*
 * Configures the rename dialog for a search result with the rename layout, a 20f horizontal margin
 * and no outside-touch dismissal, then installs RenameDialogBinder as the action that fills and
 * wires its views.
 */
package com.fenvivik.clouddisktye.module.search

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref

class RenameDialogConfigurator(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity,
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>?>
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
        dialog.apply {
            layoutId = R.layout.dialog_rename_file
            setHorizontalMargin(20f)
            setOutsideCancelable(false)
            // The dialog itself is passed on so the confirm listener can show its toasts on it.
            action = RenameDialogBinder(fileBean, bindDialogRef, this, this@RenameDialogConfigurator.activity)
        }
    }
}
