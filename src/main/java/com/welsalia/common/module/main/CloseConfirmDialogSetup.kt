/*
 * Configures the common bind dialog that asks before closing: it sets the close-confirm layout,
 * calls z and x with false, and installs CloseConfirmBindAction to bind that layout for the held
 * activity.
 */
package com.welsalia.common.module.main

import androidx.viewbinding.ViewBinding
import com.welsalia.common.R
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.rainy.dialog.CommonBindDialog

class CloseConfirmDialogSetup(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : Function1<CommonBindDialog<DialogAhzyAppCloseConfirmBinding>, Unit> {
    override fun invoke(dialog: CommonBindDialog<DialogAhzyAppCloseConfirmBinding>) {
        dialog.u = R.layout.dialog_ahzy_app_close_confirm
        dialog.z(false)
        dialog.x(false)
        dialog.t = CloseConfirmBindAction(activity)
    }
}
