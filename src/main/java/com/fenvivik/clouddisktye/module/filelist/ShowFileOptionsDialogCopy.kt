package com.fenvivik.clouddisktye.module.filelist

import com.rainy.dialog.a_2
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean

class ShowFileOptionsDialogCopy(private val activity: DiskFileListActivity) :
    Function1<HomeFileListBean, Unit> {
    override fun invoke(fileBean: HomeFileListBean) {
        // Same as ShowFileOptionsDialog; the stored moreDialog is later dismissed by the rename
        // confirm handler.
        activity.moreDialog = a_2.b(BottomDialogSetupLambda(fileBean, activity))
        activity.moreDialog!!.A(activity);
    }
}
