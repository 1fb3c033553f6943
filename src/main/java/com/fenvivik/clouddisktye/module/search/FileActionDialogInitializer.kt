/*
 * Configures the bottom dialog for a single file's more-actions menu. It sets the dialog's layout
 * and a 20f corner radius, then assigns a FileMoreDialogBinder built from the file, the result
 * activity and the same dialog.
 */
package com.fenvivik.clouddisktye.module.search

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding

class FileActionDialogInitializer(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {

    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.setLayoutId(R.layout.dialog_file_more)
        dialog.setCornerRadius(20f)
        dialog.o = FileMoreDialogBinder(fileBean, activity, dialog)
    }
}
