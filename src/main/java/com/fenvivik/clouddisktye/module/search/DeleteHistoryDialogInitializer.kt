/*
 * Sets up the two buttons of the delete-search-history dialog. Cancel only dismisses the dialog,
 * while Delete clears the activity's search history and then dismisses it.
 */
package com.fenvivik.clouddisktye.module.search

import android.app.Dialog
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBinding
import kotlin.jvm.internal.Ref

class DeleteHistoryDialogInitializer(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>?>,
    private val activity: SearchFileActivity
) : (DialogDeleteSearchHistoryBinding, Dialog) -> Unit {

    /**
     * The dialog is read through the shared Ref only when a button is tapped, so it can be
     * assigned after binding; if it is still null, a tap dismisses nothing.
     */
    override fun invoke(binding: DialogDeleteSearchHistoryBinding, dialog: Dialog) {
        binding.tvCancel.setOnClickListener {
            bindDialog.element?.dismiss()
        }
        binding.tvDelete.setOnClickListener(){
            activity.clearSearchHistory()
            bindDialog.element?.dismiss()
        }
    }
}
