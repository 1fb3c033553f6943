/*
 * Prepares the file-more bottom sheet: passes the dialog_file_more layout and 20.0f to the dialog,
 * then stores a FileMoreDialogBinder built with that dialog, so the binder's listeners can
 * reference the sheet they belong to.
 */
package com.fenvivik.clouddisktye.module.collect

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding

class FileMoreDialogConfigurator(
    private val fileItem: HomeFileListBean,
    private val owner: CollectFileListActivity
) : (CommonBottomDialog<DialogFileMoreBinding>) -> Unit {
    override fun invoke(it: CommonBottomDialog<DialogFileMoreBinding>) {
        it.E(R.layout.dialog_file_more)
        it.x(20.0f)
        it.o = FileMoreDialogBinder(it, fileItem, owner)
    }
}
