// Stand-in for the HMS framework common analytics helper: no analytics SDK here, so reporting is
// off; exceptions are logged.
package com.huawei.hms.framework.common.hianalytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HianalyticsHelper {
    private static final HianalyticsHelper INSTANCE = new HianalyticsHelper();
    private final ExecutorService reportExecutor = Executors.newSingleThreadExecutor();

    public static HianalyticsHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEnableReport(Context context) {
        return false;
    }

    public boolean isEnableReportNoSeed(Context context) {
        return false;
    }

    public ExecutorService getReportExecutor() {
        return reportExecutor;
    }

    public void reportException(Throwable throwable, String type) {
        Log.w("HianalyticsHelper", type, throwable);
    }

    /** reporting is off here: the event is dropped */
    public void onEvent(LinkedHashMap<String, String> data, String type) {
    }
}
