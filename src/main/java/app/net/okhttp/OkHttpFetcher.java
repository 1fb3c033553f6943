/*
 * Fetches a remote image stream for Glide over OkHttp. loadData builds a request from the
 * FrameGrabber's URL and headers, keeps Glide's callback and enqueues the call with this object as
 * the OkHttp callback; onResponse or onFailure then reports the stream or an error. The body and
 * wrapped stream stay in fields until cleanup closes them and drops the callback, and cancel stops
 * the call if one has been made.
 */
package app.net.okhttp;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.util.ImageZoomer;
import app.util.SizedInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import uri.loader.FrameGrabber;

public final class OkHttpFetcher
        implements DataFetcher<InputStream>, Callback {
    public final Call.Factory callFactory;
    public final FrameGrabber urlProvider;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile so a cancel on another thread sees the call set by loadData.
     */
    public volatile Call call;
    public SizedInputStream stream;
    public ResponseBody responseBody;

    public OkHttpFetcher(Call.Factory callFactory, FrameGrabber urlProvider) {
        this.callFactory = callFactory;
        this.urlProvider = urlProvider;
    }

    @NonNull
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * 清理并回收与此类关联的临时资源（输入流、响应体），并释放回调。
     *
     * @see #cancel()
     */
    @Override
    public final void cleanup() {
        try {
            final InputStream local = stream;
            // Close errors on the stream are swallowed so the response body below is still closed.
            if (local != null) local.close();
        } catch (final IOException ignored) {
        }
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    /**
     * 取消正在进行的网络请求；请求尚未发出时不做任何事。
     */
    @Override
    public final void cancel() {
        // Read once into a local so the null check and the cancel act on the same call.
        final Call current = call;
        if (current != null) {
            current.cancel();
        }
    }

    /**
     * 数据来自远程。
     *
     * @return dataSource 被获取的数据源
     */
    @NonNull
    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    /**
     * 异步发起请求，结果通过 {@link DataFetcher.DataCallback#onDataReady(Object)} 或者
     * {@link DataFetcher.DataCallback#onLoadFailed(Exception)} 回调。
     *
     * @param priority requested by Glide, this may be used to prioritize certain fetches.
     * @param callback called with the result of the data fetch.
     */
    @Override
    public final void loadData(@NonNull final Priority priority, @NonNull final DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(urlProvider.getUrl());
        // 添加请求头
        for (Map.Entry<String, String> spurHeader : urlProvider.headers.getHeaders().entrySet()) {
            requestBuilder.addHeader(spurHeader.getKey(), spurHeader.getValue());
        }
        Request request = requestBuilder.build();
        // Stored before enqueue because the response and failure handlers report through it,
        // possibly on another thread as soon as the call is queued.
        this.callback = callback;
        call = callFactory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull final Response response) {
        // Kept for failed responses too, so cleanup can close it.
        responseBody = response.body();
        if (response.isSuccessful()) {
            ImageZoomer.checkNotNull(responseBody);
            // OkHttp reports -1 when the length is unknown; that value is passed on unchanged to
            // SizedInputStream.
            long contentLength = responseBody.contentLength();
            stream = new SizedInputStream(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // Status outside 200 to 299: the HTTP message and code reach Glide as an
            // HttpException.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        callback.onLoadFailed(e);
    }
}
