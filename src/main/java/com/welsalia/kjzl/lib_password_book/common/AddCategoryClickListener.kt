/*
 * Handles the confirm button of the add-category dialog. If the input is empty, it shows a toast
 * and leaves the dialog open. Otherwise it inserts a new category row on the calling thread,
 * notifies the helper's categoryListener and closes the dialog.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.welsalia.kjzl.lib_password_book.databinding.PwAddCategoryLayoutBinding
import com.welsalia.kjzl.lib_password_book.db.entity.PwCategoryBean
import com.rainy.dialog.CommonBindDialog
import messaging.ToastUtils

class AddCategoryClickListener(
    private val edInput: EditText,
    private val dialog: CommonBindDialog<PwAddCategoryLayoutBinding>,
    private val context: FragmentActivity,
    private val owner: PwDeleteDialogHelper,
    private val parentDialog: Dialog?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only a zero-length name is rejected; a name made only of spaces passes.
        if (edInput.text.toString().isEmpty()) {
            ToastUtils.show(dialog, "请输入")
        } else {
            // The new row gets a null id, 0L, the type "pw_file" and a colour picked at random
            // from getColorResIds, resolved to a colour int through the activity.
            DatabaseHolder.getInstance().categoryDao.insert(
                PwCategoryBean(
                    null,
                    edInput.text.toString(),
                    0L,
                    "pw_file",
                    context.getColor(getColorResIds().random())
                )
            )
            // This runs after the insert has returned, so the listener can already read the new
            // category.
            owner.categoryListener?.onComplete()
            parentDialog?.dismiss()
            parentDialog?.cancel()
        }
    }
}
