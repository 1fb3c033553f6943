// Stand-in for the HMS Network Kit HTTP client, handing the work to OkHttp.
package com.huawei.hms.network.httpclient;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okio.BufferedSink;

public class HttpClient {
    final okhttp3.OkHttpClient client;

    HttpClient(okhttp3.OkHttpClient client) {
        this.client = client;
    }

    public Request.Builder newRequest() {
        return new Request.Builder();
    }

    public Submit<ResponseBody> newSubmit(Request request) {
        return new Submit<>(client.newCall(toOkHttp(request)));
    }

    public static okhttp3.Request toOkHttp(Request request) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        RequestBody body = request.getBody();
        okhttp3.RequestBody okBody = null;
        if (body != null) {
            okBody = new okhttp3.RequestBody() {
                @Override
                public MediaType contentType() {
                    return body.contentType() == null ? null : MediaType.parse(body.contentType());
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    body.writeTo(sink.outputStream());
                }
            };
        } else if (okhttp3.internal.http.HttpMethod.requiresRequestBody(request.getMethod())) {
            okBody = okhttp3.RequestBody.create(new byte[0], null);
        }
        return builder.method(request.getMethod(), okBody).build();
    }

    static Request fromOkHttp(okhttp3.Request request) {
        Request.Builder builder = new Request.Builder().url(request.url().toString()).method(request.method());
        for (String name : request.headers().names()) {
            // OkHttp's header(name) gives only the last value of a name, so a header sent several
            // times comes back here with just one value.
            builder.addHeader(name, request.header(name));
        }
        okhttp3.RequestBody body = request.body();
        if (body != null) {
            builder.requestBody(new RequestBody() {
                @Override
                public String contentType() {
                    return body.contentType() == null ? null : body.contentType().toString();
                }

                @Override
                public long contentLength() throws IOException {
                    return body.contentLength();
                }

                @Override
                public void writeTo(java.io.OutputStream out) throws IOException {
                    okio.Buffer buffer = new okio.Buffer();
                    body.writeTo(buffer);
                    buffer.writeTo(out);
                }
            });
        }
        return builder.build();
    }

    public static class Builder {
        private final okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();

        public Builder connectTimeout(int millis) {
            builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder readTimeout(int millis) {
            builder.readTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder writeTimeout(int millis) {
            builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        public Builder callTimeout(int millis) {
            builder.callTimeout(millis, TimeUnit.MILLISECONDS);
            return this;
        }

        /**
         * Only whether the count is above zero reaches OkHttp, which retries connection failures
         * on a yes/no switch; the number itself is dropped here, unlike the Network Kit, which
         * takes it as a retry count.
         */
        public Builder retryTimeOnConnectionFailure(int times) {
            builder.retryOnConnectionFailure(times > 0);
            return this;
        }

        public Builder sslSocketFactory(javax.net.ssl.SSLSocketFactory factory, javax.net.ssl.X509TrustManager trustManager) {
            builder.sslSocketFactory(factory, trustManager);
            return this;
        }

        public Builder hostnameVerifier(javax.net.ssl.HostnameVerifier verifier) {
            builder.hostnameVerifier(verifier);
            return this;
        }

        public Builder addNetworkInterceptor(Interceptor interceptor) {
            builder.addNetworkInterceptor(interceptor.toOkHttp());
            return this;
        }

        public HttpClient build() {
            return new HttpClient(builder.connectionPool(com.huawei.hms.network.NetworkKit.getInstance().connectionPool).build());
        }
    }
}
