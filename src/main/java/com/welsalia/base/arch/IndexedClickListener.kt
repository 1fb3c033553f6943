package com.welsalia.base.arch

import android.view.View
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

/**
 * A merged click listener, made for a target and one of its views (index). 14: the middle page's
 * new-folder dialog's close icon: the dialog the Ref holds is dismissed.
 */
class IndexedClickListener(private val target: Any?, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            14 -> ((target as Ref.ObjectRef<*>).element as CommonBindDialog<*>?)?.dismiss()
        }
    }
}
