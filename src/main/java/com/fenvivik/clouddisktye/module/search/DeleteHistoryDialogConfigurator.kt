/*
 * Configures the search-history delete dialog for SearchFileActivity with its layout, zero
 * horizontal margin, 80% width and no outside-touch dismissal, then installs
 * DeleteHistoryDialogInitializer as the dialog's action.
 */
package com.fenvivik.clouddisktye.module.search

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.databinding.DialogDeleteSearchHistoryBinding
import kotlin.jvm.internal.Ref

class DeleteHistoryDialogConfigurator(
    private val bindDialogRef: Ref.ObjectRef<CommonBindDialog<DialogDeleteSearchHistoryBinding>?>,
    private val activity: SearchFileActivity
) : (CommonBindDialog<DialogDeleteSearchHistoryBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogDeleteSearchHistoryBinding>) {
        dialog.apply {
            layoutId = R.layout.dialog_delete_search_history
            setHorizontalMargin(0f)
            setOutsideCancelable(false)
            setWidthRatio(0.8f)
            // The initializer gets the same bindDialogRef, so both share whichever dialog the
            // caller stores in it.
            action = DeleteHistoryDialogInitializer(bindDialogRef, this@DeleteHistoryDialogConfigurator.activity)
        }
    }
}
