/*
 * Runs one of two click paths chosen by the action code. Code 0 works with a PwDeleteDialogHelper:
 * it calls the helper's deleteListener.onConfirm and then closes the dialog. Any other code works
 * with CollectFileListActivity: it closes the activity's more-options dialog and opens a delete
 * dialog for the given file. target and payload are cast inside each branch, so the caller must
 * pass the types that match its code, or the cast throws ClassCastException.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import android.view.View
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.collect.DeleteDialogConfigurer
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class ActionClickListener(
    private val action: Int,
    private val target: Any,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> { // from PwDeleteDialogHelper
                val helper = target as PwDeleteDialogHelper
                // The dialog may be null; the dismiss and cancel calls below are then skipped, but
                // onConfirm still runs.
                val dialog = payload as Dialog?
                helper.deleteListener?.onConfirm()
                dialog?.dismiss()
                dialog?.cancel()
            }
            else -> { // from CollectFileListActivity
                val activity = target as CollectFileListActivity
                val file = payload as HomeFileListBean
                // moreDialog is nullable, so the dismiss only happens when a more-options dialog
                // exists.
                activity.moreDialog?.dismiss()
                // the dialog content gets a reference to the dialog it lives in
                val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>()
                val deleteDialog = com.rainy.dialog.a(DeleteDialogConfigurer(file, activity, dialogRef))
                // The configurer got dialogRef before the dialog was built, so element stays null
                // until this assignment.
                dialogRef.element = deleteDialog
                deleteDialog.I(activity)
            }
        }
    }
}
