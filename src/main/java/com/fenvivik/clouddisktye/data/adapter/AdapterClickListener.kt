package com.fenvivik.clouddisktye.data.adapter

import android.view.View
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import com.fenvivik.clouddisktye.module.collect.CollectFileListActivity
import com.fenvivik.clouddisktye.module.collect.RenameDialogInitializer
import com.rainy.dialog.CommonBindDialog
import com.rainy.dialog.bindDialog
import kotlin.jvm.internal.Ref

/**
 * The favourites' more sheet: kind 1 (its rename row, the one kind in use) opens the rename
 * dialog for the file; the dialog reaches itself through the ref.
 */
class AdapterClickListener(
    private val kind: Int,
    private val activity: CollectFileListActivity,
    private val fileBean: HomeFileListBean
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialogRef = Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>()
        val dialog = bindDialog<DialogRenameFileBinding> {
            it.layoutId = R.layout.dialog_rename_file
            it.setHorizontalMargin(20f)
            it.action = RenameDialogInitializer(fileBean, dialogRef, it, activity)
        }
        dialogRef.element = dialog
        dialog.show(activity)
    }
}
