package com.fenvivik.clouddisktye.module.home_page

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

class PermissionDeniedClickListener2(val dialog: CommonBottomDialog<*>) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Any button shows this same error; which is ignored.
        ToastUtils.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
    }
}
