// Stand-in for the HMS Network Kit entry point: nothing to start here, the callback hears success;
// its shared connection pool is OkHttp's, used by every HttpClient it builds.
package com.huawei.hms.network;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;

public class NetworkKit {
    private static final NetworkKit INSTANCE = new NetworkKit();

    public volatile ConnectionPool connectionPool = new ConnectionPool();

    public static NetworkKit getInstance() {
        return INSTANCE;
    }

    public void initConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        connectionPool = new ConnectionPool(maxIdleConnections, keepAliveDuration, timeUnit);
    }

    public void evictAllConnections() {
        connectionPool.evictAll();
    }

    public abstract static class Callback {
        public abstract void onResult(boolean status);
    }

    public static void init(Context context, Callback callback) {
        if (callback != null) {
            callback.onResult(true);
        }
    }
}
