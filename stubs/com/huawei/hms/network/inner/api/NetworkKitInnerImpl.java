// Stand-in for the HMS Network Kit's registry of plug-in services: the one plugged in here is "dns", on the system
// resolver.
package com.huawei.hms.network.inner.api;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NetworkKitInnerImpl {
    private static final NetworkKitInnerImpl INSTANCE = new NetworkKitInnerImpl();

    private final DnsNetworkService dns = host -> Arrays.asList(InetAddress.getAllByName(host));

    public static NetworkKitInnerImpl getInstance() {
        return INSTANCE;
    }

    public List<NetworkService> getAll() {
        return Collections.singletonList(dns);
    }

    public NetworkService getService(String name) {
        return "dns".equals(name) ? dns : null;
    }
}
