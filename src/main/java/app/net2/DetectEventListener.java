/*
 * Listens for network detection events, forwarding state, result and error callbacks unchanged to
 * Chain. reportDetect runs Chain's handling first, then queues an analytics report of the
 * inherited detect data, logging and skipping it instead when reporting is disabled or that data
 * is null.
 */
package app.net2;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

public final class DetectEventListener extends Chain {
    public DetectEventListener(NetStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onDetectState(int state) {
        super.onDetectState(state);
    }

    @Override
    public final void onDetectResult(Result result) {
        super.onDetectResult(result);
    }

    @Override
    public final void onDetectError(int code, String message) {
        super.onDetectError(code, message);
    }

    // Hands the detect data to the analytics executor when reporting is enabled.
    @Override
    public final void reportDetect(Result result) {
        super.reportDetect(result);
        // Copying the field into a local once means the null check and the queued task see the
        // same reference.
        DetectInfo detect = this.detect;
        // The enable check comes first, so with reporting disabled only that message is logged,
        // even if detect is null.
        if (!HianalyticsHelper.getInstance().isEnableReport(ContextHolder.getResourceContext())) {
            Logger.i("DetectEventListener", "HianalyticsHelper report disable, and return!");
        } else if (detect == null) {
            Logger.i("DetectEventListener", "the detect data has error! detect == null");
        } else {
            // The task runs on the report executor, so this method returns without waiting for the
            // report.
            HianalyticsHelper.getInstance().getReportExecutor().execute(new DetectReportTask(detect));
        }
    }
}
