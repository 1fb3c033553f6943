/*
 * Wires the two buttons of a recycle-bin item's bottom menu once its layout binding is ready:
 * rlHuifu gets a restore listener and rlShanchu a delete listener.
 */
package com.fenvivik.clouddisktye.module.recycle

import android.app.Dialog
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBinding
import kotlin.jvm.internal.Ref

class BindMoreDialogAction(
    private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogRecyleFileMoreBinding>>,
    private val type: String,
    private val ids: String,
    private val activity: RecycleListActivity
) : Function2<DialogRecyleFileMoreBinding, Dialog?, Unit> {
    /**
     * Both listeners receive the same dialog reference, item type, id and activity, so either
     * button can dismiss the shared sheet and then act on that single item.
     */
    override fun invoke(binding: DialogRecyleFileMoreBinding, dialog: Dialog?) {
        binding.rlHuifu.setOnClickListener(
            RestoreClickListener(
                bindDialog,
                type,
                ids,
                activity
            )
        )
        binding.rlShanchu.setOnClickListener(
            DeleteClickListener(
                bindDialog,
                type,
                ids,
                activity
            )
        )
    }
}
