/*
 * A dialog button listener that behaves like PermissionDeniedClickListener. Its click only shows a
 * toast on the given bottom dialog saying the permission is missing and should be enabled in
 * settings.
 */
package com.fenvivik.clouddisktye.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

class PermissionDeniedNoticeListener(
	private val bottomDialog: CommonBottomDialog<*>,
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		ToastUtils.show(bottomDialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
	}
}
