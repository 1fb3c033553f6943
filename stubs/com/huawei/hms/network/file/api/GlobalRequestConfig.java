// Stand-in for the HMS Network Kit file manager's global request config: the transfer thread pool size.
package com.huawei.hms.network.file.api;

public class GlobalRequestConfig {
    public final int threadPoolSize;

    public GlobalRequestConfig(a_2 builder) {
        threadPoolSize = builder.g;
    }

    /** the global config with the request's own settings over it (a request sets none here) */
    public GlobalRequestConfig genMergedRequestConfig(RequestConfig config) {
        return this;
    }

    /** builder */
    public static class a_2 {
        /** thread pool size */
        public int g = 8;
    }
}
