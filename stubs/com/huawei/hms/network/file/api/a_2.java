// Stand-in for the HMS Network Kit file manager's request base class (its obfuscated name, as the
// callers use it): the URL, name, id, configs and result converter a request takes from its builder.
package com.huawei.hms.network.file.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public abstract class a_2 {
    private static final AtomicLong IDS = new AtomicLong();

    /** global config */
    public final GlobalRequestConfig c;
    /** per-request config */
    public final RequestConfig requestConfig;
    /** name */
    public final String g;
    public final String name;
    /** caller data carried with the request */
    public final String extraInfo;
    /** URL query and form parameters */
    public final Map<String, String> queryParams;
    public final Map<String, String> formParams;
    /** id */
    public final long i;
    public final long requestId;
    /** URL */
    public final String a_6;
    public final String url;
    /** result converter */
    public final Object a;

    protected a_2(a_3<?> builder) {
        i = IDS.incrementAndGet();
        requestId = i;
        c = builder == null ? null : builder.config;
        requestConfig = builder == null ? null : builder.requestConfig;
        g = builder == null ? null : builder.name;
        name = g;
        extraInfo = builder == null ? null : builder.extraInfo;
        queryParams = new LinkedHashMap<>(builder == null ? new LinkedHashMap<>() : builder.queryParams);
        formParams = new LinkedHashMap<>(builder == null ? new LinkedHashMap<>() : builder.formParams);
        url = builder == null ? null : builder.url;
        a_6 = url;
        a = builder == null ? null : builder.a;
    }

    /** The request body: a file download sends none. */
    public Object buildBody() {
        return null;
    }

    /** The slice layout of a sliced download: requests here are fetched whole. */
    public String getSliceInfo() {
        return "";
    }

    /** request builder */
    public abstract static class a_3<T extends a_3<T>> {
        public Object a;
        public String url;
        public String name;
        public String extraInfo;
        public final Map<String, String> queryParams = new LinkedHashMap<>();
        public final Map<String, String> formParams = new LinkedHashMap<>();
        public GlobalRequestConfig config;
        public RequestConfig requestConfig;
    }
}
