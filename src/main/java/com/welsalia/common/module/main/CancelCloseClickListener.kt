/*
 * Handles the cancel button of the close-confirm dialog: it dismisses the dialog if one is
 * present, asks the activity to navigate to MainNavigationTarget.CLOSE, and then reports the click
 * to Sensors analytics.
 */
package com.welsalia.common.module.main

import android.app.Dialog
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welsalia.common.module.base.AhzyViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CancelCloseClickListener(
    private val dialog: Dialog?,
    private val activity: AhzyMainActivity<ViewBinding, AhzyViewModel>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
        activity.navigate(MainNavigationTarget.CLOSE)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
