/*
 * Click listener that ignores the pressed button and shows a toast, through the held bottom
 * dialog, saying the permission was refused.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

internal class FilePermissionDeniedListener(private val dialog: CommonBottomDialog<*>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog2: DialogInterface?, which: Int) {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
    }
}
