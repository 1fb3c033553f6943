// Stand-in for the HMS wireless kit's QoE API: no wireless kit here, so a metrics request asks nothing.
package com.huawei.hms.framework.qoes;

public class HmsQoEApiManager {
    private static final HmsQoEApiManager INSTANCE = new HmsQoEApiManager();

    public static HmsQoEApiManager getInstance() {
        return INSTANCE;
    }

    public void requestNQoEMetrics(String apikey) {
    }
}
