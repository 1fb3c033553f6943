/*
 * Binds the close-confirm dialog's view: it notifies the activity through onCloseConfirm, loads a
 * native ad into the dialog's ad view with no listener, and wires both buttons. Cancel goes to
 * CancelCloseClickListener, while confirm goes to MainDialogClickListener action 0, which
 * dismisses the dialog and navigates with AdIncomeResetAction.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import com.welsalia.common.databinding.DialogAhzyAppCloseConfirmBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.topon.AhzyNativeAdHelper

class CloseConfirmBindAction(
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : Function2<DialogAhzyAppCloseConfirmBinding, Dialog?, Unit> {
    override fun invoke(dialogAhzyAppCloseConfirmBinding: DialogAhzyAppCloseConfirmBinding, dialog: Dialog?) {
        activity.onCloseConfirm()
        val nativeAdHelper = AhzyNativeAdHelper(activity, "YOUR_NATIVE_AD_PLACEMENT_ID")
        nativeAdHelper.adView = dialogAhzyAppCloseConfirmBinding.atNativeAdView
        nativeAdHelper.listener = null
        nativeAdHelper.load()
        dialogAhzyAppCloseConfirmBinding.onClickCancel = CancelCloseClickListener(dialog, activity)
        dialogAhzyAppCloseConfirmBinding.onClickConfirm = MainDialogClickListener(0, dialog, activity)
    }
}
