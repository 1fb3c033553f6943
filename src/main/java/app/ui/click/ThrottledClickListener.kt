package app.ui.click

import android.os.SystemClock
import android.view.View
import com.qmuiteam.qmui.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 描述:View点击一定时间内不允许重复点击
 */
class ThrottledClickListener(
    private val interval: Long,
    private val block: (View) -> Unit,
) : View.OnClickListener {
    /**
     * Runs the block only if more than `interval` ms of uptime have passed since the view's last
     * accepted click. With 500, clicks at 1000 and 1400 run only the first. A missing tag counts
     * as 0, and analytics logs dropped clicks too.
     */
    override fun onClick(view: View) {
        val currentTimestamp = SystemClock.uptimeMillis()
        val lastTimestamp = view.getTag(R.id.qmui_click_timestamp) as? Long ?: 0L
        if (currentTimestamp - lastTimestamp > interval) {
            view.setTag(R.id.qmui_click_timestamp, currentTimestamp)
            block(view)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
