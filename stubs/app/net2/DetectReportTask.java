// Stand-in for the Network Kit's detection report (the kit is not served): hands a detection's record to the
// analytics helper.
package app.net2;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;
import com.huawei.hms.framework.common.hianalytics.HianalyticsHelper;

public class DetectReportTask implements Runnable {
    public final DetectInfo detect;

    public DetectReportTask(DetectInfo detect) {
        this.detect = detect;
    }

    @Override
    public void run() {
        HianalyticsBaseData data = new HianalyticsBaseData();
        data.put("results", String.valueOf(detect.results.size()));
        data.put("time", String.valueOf(detect.getTimestamp()));
        HianalyticsHelper.getInstance().onEvent(data.get(), "netdiag");
    }
}
