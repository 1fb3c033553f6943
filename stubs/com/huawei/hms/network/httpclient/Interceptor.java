// Stand-in for the HMS Network Kit interceptor: sees the request on its way out and the response
// on its way back; the client runs it as an OkHttp network interceptor.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public abstract class Interceptor {
    public abstract Response<ResponseBody> intercept(Chain chain) throws IOException;

    public abstract static class Chain {
        public abstract Request request();

        public abstract Response<ResponseBody> proceed(Request request) throws IOException;
    }

    okhttp3.Interceptor toOkHttp() {
        return okChain -> {
            okhttp3.Response[] last = new okhttp3.Response[1];
            Response<ResponseBody> response = intercept(new Chain() {
                @Override
                public Request request() {
                    return HttpClient.fromOkHttp(okChain.request());
                }

                @Override
                public Response<ResponseBody> proceed(Request request) throws IOException {
                    last[0] = okChain.proceed(HttpClient.toOkHttp(request));
                    return Submit.toResponse(last[0]);
                }
            });
            if (response == null || last[0] == null) {
                throw new IOException("interceptor gave no response");
            }
            return last[0];
        };
    }
}
