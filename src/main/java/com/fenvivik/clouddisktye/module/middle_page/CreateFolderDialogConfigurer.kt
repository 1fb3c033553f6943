package com.fenvivik.clouddisktye.module.middle_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R

/**
 * Each call overwrites the dialog's layout and binder fields with fixed values.
 */
class CreateFolderDialogConfigurer(
    private val fragment: MiddlePageFragment
) : (CommonBindDialog<*>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<*>) {
        dialog.u = R.layout.dialog_make_file
        dialog.F(20f)
        dialog.z(false)
        dialog.t = ProgressDialogBinder(fragment)
    }
}
