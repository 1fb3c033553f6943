/*
 * Dialog button listener that shows a toast on the given bottom dialog saying the permission was
 * refused and must be enabled in settings.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

class PermissionDeniedListener (
    val dialog: CommonBottomDialog<*>
) : DialogInterface.OnClickListener{

    override fun onClick(di: DialogInterface?, i: Int) {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
    }
}
