// Stand-in for the HMS Network Kit's finished-request context: the host, the IPs tried and the one
// that connected, and the connect start and end times.
package com.huawei.hms.network.inner.api;

import java.util.List;

public interface RequestContext {
    FinishedInfo requestFinishedInfo();

    interface FinishedInfo {
        String getHost();

        Metrics getMetrics();

        MetricsTime getMetricsTime();
    }

    interface Metrics {
        String getSuccessIp();

        List<String> getConnectIps();
    }

    interface MetricsTime {
        long getConnectStartTime();

        long getConnectEndTime();
    }
}
