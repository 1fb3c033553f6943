// Small replacement of the dialog builders of com.rainy.dialog (an outside dialog library, not
// served here): each makes a dialog, hands it to the caller's configurator and returns it. The
// names are the ones the app's callers use.
package com.rainy.dialog

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.buttom.CommonBottomDialog

fun <VB : ViewDataBinding> bindDialog(block: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> =
    CommonBindDialog<VB>().also(block)

fun <VB : ViewDataBinding> buildDialog(block: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> =
    bindDialog(block)

fun <VB : ViewDataBinding> a(block: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> = bindDialog(block)

object a_2 {
    fun <VB : ViewDataBinding> a(block: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> = bindDialog(block)

    fun <VB : ViewDataBinding> b(block: (CommonBottomDialog<VB>) -> Unit): CommonBottomDialog<VB> =
        CommonBottomDialog<VB>().also(block)
}

object DialogFactory {
    @JvmName("createBindDialog")
    fun <VB : ViewDataBinding> create(block: (CommonBindDialog<VB>) -> Unit): CommonBindDialog<VB> = bindDialog(block)

    @JvmName("createBottomDialog")
    fun <VB : ViewDataBinding> create(block: (CommonBottomDialog<VB>) -> Unit): CommonBottomDialog<VB> =
        a_2.b(block)
}
