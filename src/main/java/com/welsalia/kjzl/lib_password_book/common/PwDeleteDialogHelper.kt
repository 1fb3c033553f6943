/*
 * Holds state shared by the password-book dialogs: the password length, a checked flag, a title
 * and a list of items. It also holds three optional listener slots and shows the
 * delete-confirmation dialog. Click listeners receive this helper, read and write length, and call
 * its listeners. Any listener left null is skipped.
 */
package com.welsalia.kjzl.lib_password_book.common

import android.app.Dialog
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.welsalia.kjzl.lib_password_book.R
import com.welsalia.kjzl.lib_password_book.databinding.PwDeleteItemLayoutBinding
import com.rainy.dialog.CommonBindDialog

class PwDeleteDialogHelper {
    val items = ArrayList<String>()
    /**
     * Starts at 8. The plus button wraps 12 back to 8, and the minus button resets 0 to 8.
     */
    var length = 8
    var checked = false
    var title: String? = null

    var categoryListener: OnCategoryAddedListener? = null
    var itemListener: OnItemSelectedListener? = null
    var deleteListener: OnDeleteActionListener? = null

    interface OnCategoryAddedListener {
        fun onComplete()
    }

    interface OnItemSelectedListener {
        fun onSelected(item: String)
    }

    interface OnDeleteActionListener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * type 0 shows the category wording; any other value shows the account wording.
     */
    fun showDeleteDialog(context: FragmentActivity, type: Int) {
        CommonBindDialog<PwDeleteItemLayoutBinding>().apply {
            u = R.layout.pw_delete_item_layout
            t = DeleteDialogAction(type, this@PwDeleteDialogHelper)
            z(true)
            x(false)
            E(Gravity.CENTER)
            I(context)
        }
    }

    class DeleteDialogAction(
        private val type: Int,
        private val helper: PwDeleteDialogHelper
    ) : Function2<PwDeleteItemLayoutBinding, Dialog?, Unit> {
        override fun invoke(binding: PwDeleteItemLayoutBinding, dialog: Dialog?) {
            binding.apply {
                if (type == 0) {
                    tvShowTitle.text = "是否删除该分类?"
                    tvShowTip.text = "删除该分类，所有密码也将被一并删除"
                } else {
                    tvShowTitle.text = "是否删除该账号?"
                    tvShowTip.text = "删除该账号，密码也将被一并删除"
                }
                // The cancel button uses ActionClickListener code 0, which calls onConfirm. The
                // succeed button uses DeleteConfirmClickListener, which calls onCancel. Both close
                // the dialog afterwards.
                cancel.setOnClickListener(ActionClickListener(0, helper, dialog))
                succeed.setOnClickListener(DeleteConfirmClickListener(helper, dialog))
            }
        }
    }
}
