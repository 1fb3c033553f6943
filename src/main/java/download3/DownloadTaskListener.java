/*
 * Bridges one download's network events to a DownloadCallback and keeps DownloadStates.taskStates
 * current. prepare and matching progress events mark the request's key as downloading, while
 * completion and error remove the key before the callback runs. The listener is bound to the
 * single url, dir and fileName given to its constructor.
 */
package download3;

import com.huawei.hms.network.file.api.exception.NetworkException;


import util.log.LogUtil;

import java.io.Closeable;
import java.io.File;
import java.util.Objects;

import download.callback.DownloadListener;
import download.callback.ResponseWrapper;
import download.callback.ProgressInfo;
import download.request.GetRequest;

public final class DownloadTaskListener implements DownloadListener<GetRequest, File> {
    public final String url;
    public final DownloadCallback callback;
    public final String dir;
    public final String fileName;

    @Override
    public void onError(GetRequest request, NetworkException exception, ResponseWrapper<GetRequest, File, Closeable> responseWrapper) {
        GetRequest request2 = (GetRequest) request;
        // 日志消息只构建，不输出
        new StringBuilder("onException: ").append(request2.savePath).append(responseWrapper == null ? null : Objects.toString(responseWrapper.lowerHeaders));
        int logLevel = LogUtil.logLevel;
        // On failure the file at dir/fileName is deleted if it is a regular file, so dir and
        // fileName must name the same file the request saves to.
        File file = new File(dir, fileName);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
        DownloadStates.taskStates.remove(DownloadStates.buildKey((GetRequest) request));
        callback.onError(exception);
    }

    @Override
    public void onProgress(GetRequest request, ProgressInfo progressInfo) {
        GetRequest request2 = (GetRequest) request;
        // 日志消息只构建，不输出
        new StringBuilder("onProgress: ").append(progressInfo.progress).append(" url").append(request2.url);
        int logLevel = LogUtil.logLevel;
        // Progress for any other url, or for a request with no url, is dropped, so only this
        // listener's url updates the state and the callback.
        if (request2.url == null || !request2.url.equals(url)) {
            return;
        }

        DownloadStates.taskStates.put(DownloadStates.buildKey((GetRequest) request2), "downloading");
        callback.onProgressUpdate(progressInfo.progress);
    }

    @Override
    public void onComplete(ResponseWrapper<GetRequest, File, Closeable> responseWrapper) {
        Objects.toString(responseWrapper.lowerHeaders);
        int logLevel = LogUtil.logLevel;
        File file =   (new File(responseWrapper.request.savePath));
        String realFileName = responseWrapper.request.savePath;
        // The state is cleared before the callback, so code in onComplete already sees the task
        // gone.
        DownloadStates.taskStates.remove(DownloadStates.buildKey(responseWrapper.request));
        callback.onComplete();
    }

    @Override
    public GetRequest prepare(GetRequest baseRequest) {
        // Marks the task as downloading before any transfer starts, and passes the request through
        // unchanged.
        DownloadStates.taskStates.put(DownloadStates.buildKey((GetRequest) baseRequest), "downloading");
        return (GetRequest) baseRequest;
    }

    public DownloadTaskListener(String url, DownloadCallback callback, String dir, String fileName) {
        this.url = url;
        this.callback = callback;
        this.dir = dir;
        this.fileName = fileName;
    }
}
