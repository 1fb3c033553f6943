// Stand-in for the Network Kit's network sample cache (the kit is not served): the latest samples.
package app.net2;

import com.huawei.hms.framework.common.LimitQueue;

public class NetworkInfoCache {
    public static final NetworkInfoCache instance = new NetworkInfoCache();

    public final LimitQueue<NetworkInfo> queue = new LimitQueue<>(5, false);
}
