// Stand-in for the HMS Network Kit's plug-in service that adds an interceptor to each call.
package com.huawei.hms.network.inner.api;

import com.huawei.hms.network.httpclient.Interceptor;

public interface InterceptorNetworkService extends NetworkService {
    boolean isNetworkInterceptor();

    Interceptor getInterceptor();
}
