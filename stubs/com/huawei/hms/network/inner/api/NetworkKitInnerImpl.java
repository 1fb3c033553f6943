// Stand-in for the HMS Network Kit's registry of plug-in services; no service is plugged in here.
package com.huawei.hms.network.inner.api;

import java.util.Collections;
import java.util.List;

public class NetworkKitInnerImpl {
    private static final NetworkKitInnerImpl INSTANCE = new NetworkKitInnerImpl();

    public static NetworkKitInnerImpl getInstance() {
        return INSTANCE;
    }

    public List<NetworkService> getAll() {
        return Collections.emptyList();
    }
}
