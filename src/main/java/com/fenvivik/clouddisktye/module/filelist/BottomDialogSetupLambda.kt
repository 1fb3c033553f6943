/*
 * Sets up a CommonBottomDialog for one file: after two configuration calls on the dialog, it
 * stores a FileMoreDialogBinder built from this same dialog, the item and the activity.
 */
package com.fenvivik.clouddisktye.module.filelist

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding

class BottomDialogSetupLambda(val item: HomeFileListBean, val activity: DiskFileListActivity) :
    Function1<CommonBottomDialog<DialogFileMoreBinding>, Unit> {
    override fun invoke(dialog: CommonBottomDialog<DialogFileMoreBinding>) {
        dialog.E(2131558618)
        dialog.x(20.0f)

        val binder = FileMoreDialogBinder(dialog, item, activity)
        dialog.o = binder

    }
}
