/*
 * On click, calls the helper's deleteListener.onCancel if one is set, then dismisses and cancels
 * the dialog when it is non-null.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import android.view.View

class DeleteConfirmClickListener(
    private val owner: PwDeleteDialogHelper,
    private val dialog: Dialog?
) : View.OnClickListener {
    override fun onClick(v: View) {
        owner.deleteListener?.onCancel()
        dialog?.dismiss()
        dialog?.cancel()
    }
}
