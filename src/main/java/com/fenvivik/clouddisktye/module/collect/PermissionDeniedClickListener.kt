/*
 * Cancel handler for the storage-permission prompt: shows a toast telling the user to enable the
 * permission in settings; nothing is requested and no download starts.
 */
package com.fenvivik.clouddisktye.module.collect

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import messaging.ToastUtils

class PermissionDeniedClickListener(private val bottomDialog: CommonBottomDialog<DialogFileMoreBinding>) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ToastUtils.showToast(
            bottomDialog,
            "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能"
        )
    }
}
