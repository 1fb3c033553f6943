// Stand-in for the Network Kit's metrics collection (the kit is not served): records a chain's request.
package app.net2;

import com.huawei.hms.network.httpclient.Interceptor;

public class RequestMetricsTask implements Runnable {
    public final RequestMetricsCache cache;
    public final Interceptor.Chain chain;

    public RequestMetricsTask(RequestMetricsCache cache, Interceptor.Chain chain) {
        this.cache = cache;
        this.chain = chain;
    }

    @Override
    public void run() {
        cache.records.add(new RequestFinishedRecord(chain.request().getUrl(), System.currentTimeMillis()));
    }
}
