/*
 * Shows a toast saying the permission was not granted, passing the bottom dialog to ToastUtils as
 * its first argument.
 */
package com.fenvivik.clouddisktye.module.search

import com.rainy.dialog.buttom.CommonBottomDialog
import com.fenvivik.clouddisktye.databinding.DialogFileMoreBinding
import messaging.ToastUtils

class PermissionDeniedAction(private val dialog: CommonBottomDialog<DialogFileMoreBinding>): () -> Unit {
    override fun invoke() {
        ToastUtils.show(dialog, "未获得权限,无法使用该权限")
    }
}
