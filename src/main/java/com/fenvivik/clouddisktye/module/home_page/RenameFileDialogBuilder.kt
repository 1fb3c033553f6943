/*
 * Configures a rename-file bind dialog. It sets the layout to dialog_rename_file, passes 20f to F
 * and false to z, and attaches a RenameDialogBinder. That binder is built from the file bean, the
 * shared dialog holder, this dialog and the fragment.
 */
package com.fenvivik.clouddisktye.module.home_page

import com.rainy.dialog.CommonBindDialog
import com.fenvivik.clouddisktye.R
import com.fenvivik.clouddisktye.data.bean.HomeFileListBean
import com.fenvivik.clouddisktye.databinding.DialogRenameFileBinding
import kotlin.jvm.internal.Ref

class RenameFileDialogBuilder(
	private val fileBean: HomeFileListBean,
	private val fragment: HomePageFragment,
	private val bindDialog: Ref.ObjectRef<CommonBindDialog<DialogRenameFileBinding>>,
) : (CommonBindDialog<DialogRenameFileBinding>) -> Unit {

	override fun invoke(dialog: CommonBindDialog<DialogRenameFileBinding>) {
		dialog.u = R.layout.dialog_rename_file
		dialog.F(20f)
		dialog.z(false)
		// The binder receives both the Ref holder and the dialog instance being configured.
		dialog.t = RenameDialogBinder(fileBean, bindDialog, dialog, fragment)
	}
}
