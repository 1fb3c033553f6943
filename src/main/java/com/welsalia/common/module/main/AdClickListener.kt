/*
 * Forwards a click to the application's handleAuditAdClick with the stored activity and ad
 * material, then reports the click to SensorsData auto-tracking.
 */
package com.welsalia.common.module.main

import android.view.View
import com.welsalia.common.AhzyCommonApplication
import com.welsalia.common.data.bean.AuditAdMaterial
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AdClickListener(
    private val applicationRef: AhzyCommonApplication,
    val material: AuditAdMaterial,
    private val activity: AhzyMainActivity<*, *>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        applicationRef.handleAuditAdClick(activity, material)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
