/*
 * Invoked with a file bean, it builds the activity's bottom options dialog from a
 * BottomDialogSetupLambda, stores it in moreDialog, then calls A with the activity.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.rainy.dialog.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class ShowFileOptionsDialog(private val activity: DiskFileListActivity) :
    Function1<HomeFileListBean, Unit> {
    override fun invoke(fileBean: HomeFileListBean) {
        activity.moreDialog = a_2.b(BottomDialogSetupLambda(fileBean, activity))
        activity.moreDialog!!.A(activity);
    }
}
