package com.fenvivik.clouddisktye.module.search

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/**
 * Dialog setup callback. Each call sets the layout, a 20f corner radius and a new binder for this
 * file and dialog.
 */
class FileActionDialogInitializer(
    private val fileBean: HomeFileListBean,
    private val activity: SearchResultActivity
) : (CommonBottomDialog) -> Unit {

    override fun invoke(dialog: CommonBottomDialog) {
        dialog.setLayoutId(R.layout.layout_view_file_more)
        dialog.setCornerRadius(20f)
        dialog.action = FileMoreDialogBinder(fileBean, activity, dialog)
    }
}
