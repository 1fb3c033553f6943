package com.welsalia.kjzl.lib_password_book.moudle.list;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Holds no state, so one instance can serve any number of views.
 */
public final class PwItemClickListener implements View.OnClickListener {
    // Only reports the click to the analytics auto-tracker.
    @Override
    public final void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
