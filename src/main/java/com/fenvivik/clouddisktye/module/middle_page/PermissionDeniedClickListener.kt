/*
 * Dialog button listener that only shows a toast asking the user to enable the permission in
 * settings; the clicked interface and the button index are not read.
 */
package com.fenvivik.clouddisktye.module.middle_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

class PermissionDeniedClickListener(
    private val dialog: CommonBottomDialog<*>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        ToastUtils.showToast(
            this.dialog,
            "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
        )
    }
}
