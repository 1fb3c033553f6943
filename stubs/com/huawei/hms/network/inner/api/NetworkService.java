// Stand-in for the HMS Network Kit's plug-in service type.
package com.huawei.hms.network.inner.api;

public interface NetworkService {
}
