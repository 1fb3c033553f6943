/*
 * Opens the per-item bottom menu for one recycle-bin entry: it reads the item's type and id,
 * obtains a dialog from b set up with the menu layout and a BindMoreDialogAction binder, and
 * passes it to A with the activity.
 */
package com.fenvivik.clouddisktye.module.recycle

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRecyleFileMoreBinding
import kotlin.jvm.internal.Ref

class ShowMoreDialogAction(private val activity: RecycleListActivity) :
    Function1<HomeFileListBean, Unit> {
    override fun invoke(bean: HomeFileListBean) {
        // Both values are asserted non-null; an item lacking either throws before any dialog is
        // built.
        val type = bean.contentType!!
        val ids = bean.id!!
        // 弹窗按钮点击后需关闭弹窗，故先存入引用
        val bindDialog =
            Ref.ObjectRef<CommonBottomDialog<DialogRecyleFileMoreBinding>>()
        val dialog: CommonBottomDialog<DialogRecyleFileMoreBinding> = com.rainy.dialog.a_2.b {
            it.layoutId = R.layout.dialog_recyle_file_more
            it.o = BindMoreDialogAction(bindDialog, type, ids, activity)
        }
        // The reference is filled before A is called, so the listeners built by the binder find it
        // set when a button is clicked.
        bindDialog.element = dialog
        dialog.A(activity)
    }
}
