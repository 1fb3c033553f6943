/*
 * Wires the add-category dialog's buttons once its layout is bound. Cancel goes to ClickHandler
 * with code 1. Confirm goes to AddCategoryClickListener, which receives the input field, this bind
 * dialog for its toast, the activity, the helper and the Dialog.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.module.base.ClickHandler
import com.welsalia.kjzl.lib_password_book.databinding.PwAddCategoryLayoutBinding
import com.rainy.dialog.CommonBindDialog

class AddCategoryDialogAction(
    private val bindDialog: CommonBindDialog<PwAddCategoryLayoutBinding>,
    private val activity: FragmentActivity,
    private val helper: PwDeleteDialogHelper
) : Function2<PwAddCategoryLayoutBinding, Dialog?, Unit> {
    /**
     * The Dialog may be null; it is passed to both listeners as it is.
     */
    override fun invoke(binding: PwAddCategoryLayoutBinding, dialog: Dialog?) {
        binding.apply {
            cancel.setOnClickListener(ClickHandler(dialog, 1))
            succeed.setOnClickListener(
                AddCategoryClickListener(edInput, bindDialog, activity, helper, dialog)
            )
        }
    }
}
