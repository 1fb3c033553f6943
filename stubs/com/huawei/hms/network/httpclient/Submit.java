// Stand-in for the HMS Network Kit call: runs one request through OkHttp, at once or in the background.
package com.huawei.hms.network.httpclient;

import java.io.IOException;

public class Submit<T> {
    private final okhttp3.Call call;

    public Submit(okhttp3.Call call) {
        this.call = call;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        return (Response<T>) toResponse(call.execute());
    }

    public static Response<ResponseBody> toResponse(okhttp3.Response response) {
        ResponseBody body = new ResponseBody(response.body());
        boolean ok = response.isSuccessful();
        return new Response<>(response.code(), response.message(), response.request().url().toString(),
                response.headers().toMultimap(), ok ? body : null, ok ? null : body);
    }

    /** runs the request on OkHttp's threads and hands the answer, or the failure, to the callback */
    @SuppressWarnings("unchecked")
    public void enqueue(Callback<T> callback) {
        Submit<T> submit = this;
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call c, okhttp3.Response response) {
                callback.onResponse(submit, (Response<T>) toResponse(response));
            }

            @Override
            public void onFailure(okhttp3.Call c, java.io.IOException e) {
                callback.onFailure(submit, e);
            }
        });
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }
}
