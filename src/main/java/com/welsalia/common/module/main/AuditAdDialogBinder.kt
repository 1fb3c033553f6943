/*
 * Fills the audit ad dialog's binding once the dialog exists. The material's material value is
 * bound as the dialog URL, close is wired to a PanelClickHandler built from the possibly null
 * dialog and 0, and the jump button gets an AdClickListener holding the application, material and
 * activity.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.welsalia.common.AhzyCommonApplication
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.databinding.AhzyDialogAuditAdViewBinding
import com.welsalia.common.module.base.AhzyViewModel

class AuditAdDialogBinder(
    private val application: AhzyCommonApplication,
    private val material: AuditAdMaterial,
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : Function2<AhzyDialogAuditAdViewBinding, Dialog?, Unit> {
    override fun invoke(ahzyDialogInterstitialAdBinding: AhzyDialogAuditAdViewBinding, dialog: Dialog?) {
        ahzyDialogInterstitialAdBinding.url = material.material
        ahzyDialogInterstitialAdBinding.onClickClose = PanelClickHandler(dialog, 0)
        ahzyDialogInterstitialAdBinding.onClickJump = AdClickListener(
            application,
            material,
            activity
        )
    }
}
