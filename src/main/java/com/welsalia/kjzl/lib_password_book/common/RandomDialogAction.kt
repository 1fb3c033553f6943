/*
 * Sets up the random-password dialog when it is bound. All three character-set options start
 * checked, and the again button and the content view start hidden. The helper and the binding are
 * shared by the listeners for cancel, minus, plus, generate and again. The minus and plus
 * listeners change helper.length and write it into pwTvNum.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import android.view.View
import click.GenerateClickListener
import com.welsalia.common.module.main.MainDialogClickListener
import com.welsalia.huifualipay.DialogClickListener
import com.welsalia.kjzl.lib_password_book.databinding.PwDialogRadomLayoutBinding

class RandomDialogAction(
    private val helper: PwDeleteDialogHelper
) : Function2<PwDialogRadomLayoutBinding, Dialog?, Unit> {
    override fun invoke(binding: PwDialogRadomLayoutBinding, dialog: Dialog?) {
        binding.apply {
            // The three options are ticked again on every bind, so earlier choices are not carried
            // into a new dialog.
            pwRbAz.isChecked = true
            pwRbAzShort.isChecked = true
            pwRbNum.isChecked = true

            pwTvAgain.visibility = View.GONE
            pwContentView.visibility = View.GONE

            pwCancelDialog.setOnClickListener(DialogClickListener(dialog, 1))
            // Minus uses DispatchClickListener code 0 and plus uses ChoiceClickListener code 0.
            // Each needs the helper and this binding to match its casts.
            pwImageMinus.setOnClickListener(DispatchClickListener(0, helper, binding))
            pwImageAdd.setOnClickListener(ChoiceClickListener(0, helper, binding))
            pwTvGenerate.setOnClickListener(GenerateClickListener(2, helper, binding, dialog))
            pwTvAgain.setOnClickListener(MainDialogClickListener(1, helper, binding))
        }
    }
}
