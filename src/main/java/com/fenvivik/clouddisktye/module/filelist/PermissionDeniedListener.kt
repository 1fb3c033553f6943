/*
 * Cancel-button handler for permission prompts: it shows a toast on the bottom dialog saying the
 * permission is missing and must be enabled in settings.
 */
package com.fenvivik.clouddisktye.module.filelist

import android.content.DialogInterface
import com.rainy.dialog.buttom.CommonBottomDialog
import messaging.ToastUtils

class PermissionDeniedListener(val dialog: CommonBottomDialog<*>, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        // Both branches show identical text, so kind has no visible effect.
        when (kind) {
            0 -> {
                ToastUtils.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
            }
            else -> {
                ToastUtils.show(dialog, "未获得权限,无法使用该权限,请到设置中打开对应权限，否则无法使用该工能")
            }
        }
    }
}
