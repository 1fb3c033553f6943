package com.fenvivik.clouddisktye.module.search

import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

/**
 * A result's more button: opens the file's more sheet and keeps it on the activity.
 */
class ShowFileOptionsDialog(private val activity: SearchResultActivity) : (HomeFileListBean) -> Unit {
    override fun invoke(fileBean: HomeFileListBean) {
        activity.moreDialog = com.rainy.dialog.a_2.b(FileActionDialogInitializer(fileBean, activity))
        activity.moreDialog!!.A(activity)
    }
}
