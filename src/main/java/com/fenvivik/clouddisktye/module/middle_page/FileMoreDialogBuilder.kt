/*
 * Prepares a bottom dialog for one file by passing it the dialog_file_more layout and a
 * FileMoreDialogBinder. The binder receives the dialog itself so its click handlers can refer to
 * it.
 */
package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding

internal class FileMoreDialogBuilder(
    private val fileBean: HomeFileListBean,
    private val fragment: MiddlePageFragment
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.E(R.layout.dialog_file_more)
        dialog.x(20f)
        dialog.o = FileMoreDialogBinder(dialog, fileBean, fragment)

    }
}
