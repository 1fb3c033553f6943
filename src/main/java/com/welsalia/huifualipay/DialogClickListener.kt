package com.welsalia.huifualipay

import android.app.Dialog
import android.view.View

/**
 * A merged click listener, made for a target and one of its views (kind). 1: the password book's
 * random-password dialog's cancel: the dialog is dismissed.
 */
class DialogClickListener(private val target: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> (target as Dialog?)?.dismiss()
        }
    }
}
