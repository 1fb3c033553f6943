/*
 * Click listener that closes the delete dialog stored in the shared holder.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.view.View
import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.databinding.DialogDeleteFileBinding
import kotlin.jvm.internal.Ref

class DeleteDialogClickListener(
    private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogDeleteFileBinding>>,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Every value of which dismisses the dialog, including 0 and any unlisted value; if the
        // holder is still empty, the click does nothing.
        when (which) {
            0 -> {
                bindDialog.element?.dismiss()
            }
            1 -> {
                bindDialog.element?.dismiss()
            }
            else -> {
                bindDialog.element?.dismiss()
            }
        }
    }
}
