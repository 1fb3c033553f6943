/*
 * Wires the buttons of the good-comment dialog once it is bound: cancel gets a
 * DismissClickListener of kind 0 for the dialog, and confirm gets a MainClickHandler of kind 0
 * carrying the activity, the bind dialog and the dialog.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.welsalia.common.databinding.AhzyDialogGoodCommentBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.rainy.dialog.CommonBindDialog
import com.welsalia.base.arch.DismissClickListener

class GoodCommentDialogLambda(private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>, private val bindDialog: CommonBindDialog<AhzyDialogGoodCommentBinding>) : Function2<Any?, Any?, Any?> {
    override fun invoke(v: Any?, pop: Any?): Any? {
        // Both casts throw ClassCastException for any other argument types, while pop may be null.
        v as AhzyDialogGoodCommentBinding
        pop as Dialog?
        v.cancel.setOnClickListener(DismissClickListener(pop, 0))
        v.confirm.setOnClickListener(MainClickHandler(activity, bindDialog, pop, 0))
        return Unit
    }
}
