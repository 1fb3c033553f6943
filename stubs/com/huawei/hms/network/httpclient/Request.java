// Stand-in for the HMS Network Kit request: method, URL, headers and an optional body.
package com.huawei.hms.network.httpclient;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private final String method;
    private final String url;
    private final Map<String, String> headers;
    private final RequestBody body;

    protected Request(Builder builder) {
        method = builder.method;
        url = builder.url;
        headers = new LinkedHashMap<>(builder.headers);
        body = builder.body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public Builder newBuilder() {
        Builder builder = new Builder().url(url).method(method).requestBody(body);
        builder.headers.putAll(headers);
        return builder;
    }

    public static class Builder {
        private String method = "GET";
        private String url;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private RequestBody body;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder method(String method) {
            this.method = method;
            return this;
        }

        public Builder addHeader(String name, String value) {
            // A repeated name replaces the earlier value in this map, so one header name can carry
            // only a single value here.
            headers.put(name, value);
            return this;
        }

        public Builder requestBody(RequestBody body) {
            this.body = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
