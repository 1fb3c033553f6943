// Stand-in for the Network Kit's network state monitor (the kit is not served): the last state a detection reported,
// and the network type, whose changes it records with NetDetector when refreshed.
package app.net2;

import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.NetworkUtil;

public class NetStateMonitor {
    public volatile int state;
    public volatile int networkType = Integer.MIN_VALUE;

    public void refresh() {
        int type = NetworkUtil.netWork(ContextHolder.getResourceContext());
        if (networkType != Integer.MIN_VALUE && type != networkType) {
            NetDetector.recordNetworkChange(System.currentTimeMillis());
        }
        networkType = type;
    }
}
