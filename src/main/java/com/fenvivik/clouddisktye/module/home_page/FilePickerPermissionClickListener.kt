package com.fenvivik.clouddisktye.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogAddFileFolderBinding
import kotlin.jvm.internal.Ref
import permission.PermissionRequest

class FilePickerPermissionClickListener(
	private val bottomDialog: CommonBottomDialog<DialogAddFileFolderBinding>,
	private val homeFragment: HomePageFragment,
	private val bindDialog: Ref.ObjectRef<CommonBottomDialog<DialogAddFileFolderBinding>?>,
) : DialogInterface.OnClickListener {

	/**
	 * Requests the fragment's media permissions from the bottom dialog.
	 * FilePickerPermissionCallback gets the outcome along with the add sheet's shared holder.
	 */
	override fun onClick(dialog: DialogInterface?, which: Int) {
		val permissionRequest = PermissionRequest.with(bottomDialog)
		permissionRequest.permission(*homeFragment.mediaPermissions)
		permissionRequest.request(FilePickerPermissionCallback(bindDialog, bottomDialog))
	}
}
