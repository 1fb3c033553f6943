// Stand-in for the HMS Network Kit file manager's request base class (its obfuscated name, as the
// callers use it): the URL, name, id, configs and result converter a request takes from its builder.
package com.huawei.hms.network.file.api;

import java.util.concurrent.atomic.AtomicLong;

public abstract class a_2 {
    private static final AtomicLong IDS = new AtomicLong();

    /** global config */
    public final GlobalRequestConfig c;
    /** per-request config */
    public final RequestConfig requestConfig;
    /** name */
    public final String g;
    /** id */
    public final long i;
    public final long taskId;
    /** URL */
    public final String a_6;
    public final String url;
    /** result converter */
    public final Object a;

    protected a_2(a_3<?> builder) {
        i = IDS.incrementAndGet();
        taskId = i;
        c = builder == null ? null : builder.config;
        requestConfig = builder == null ? null : builder.requestConfig;
        g = builder == null ? null : builder.name;
        url = builder == null ? null : builder.url;
        a_6 = url;
        a = builder == null ? null : builder.a;
    }

    /** request builder */
    public abstract static class a_3<T extends a_3<T>> {
        public Object a;
        public String url;
        public String name;
        public GlobalRequestConfig config;
        public RequestConfig requestConfig;
    }
}
