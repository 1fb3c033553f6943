/*
 * On click, asks MarketUtils.openAppByPackage to open the activity's own package, then reports the
 * click to Sensors Analytics auto-tracking.
 */
package listener;

import app.download.MarketUtils;

import android.view.View;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class OpenSettingsClickListener implements View.OnClickListener {
    public final EasyPhotosActivity activity;

    public OpenSettingsClickListener(EasyPhotosActivity easyPhotosActivity) {
        this.activity = easyPhotosActivity;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        EasyPhotosActivity easyPhotosActivity = this.activity;
        // This runs before the tracking call, so if it throws, the click is not tracked.
        MarketUtils.openAppByPackage(easyPhotosActivity, easyPhotosActivity.getPackageName());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
