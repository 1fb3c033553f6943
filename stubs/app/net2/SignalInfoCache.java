// Stand-in for the Network Kit's signal sample cache (the kit is not served): the latest samples, and the one before
// the network last changed.
package app.net2;

import com.huawei.hms.framework.common.LimitQueue;

public class SignalInfoCache {
    public static final SignalInfoCache instance = new SignalInfoCache();

    public final LimitQueue<NetworkInfoMetrics> queue = new LimitQueue<>(5, false);
    public volatile SignalInfoImpl lastSignalInfo;
}
