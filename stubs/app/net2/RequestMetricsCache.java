// Stand-in for the Network Kit's request metrics (the kit is not served): the latest requests' records.
package app.net2;

import com.huawei.hms.framework.common.LimitQueue;

public class RequestMetricsCache {
    public static final RequestMetricsCache instance = new RequestMetricsCache();

    public final LimitQueue<RequestFinishedRecord> records = new LimitQueue<>(10, false);
}
