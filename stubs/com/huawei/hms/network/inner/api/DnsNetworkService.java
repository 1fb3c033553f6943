// Stand-in for the HMS Network Kit's DNS plug-in service.
package com.huawei.hms.network.inner.api;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

public interface DnsNetworkService extends NetworkService {
    List<InetAddress> lookup(String host) throws UnknownHostException;
}
