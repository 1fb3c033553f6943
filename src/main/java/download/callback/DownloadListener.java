/*
 * Callback contract for a file download, typed by request R and result T. prepare returns the
 * request to use, and progress, completion and errors are reported to the listener, with
 * completion and errors carrying a ResponseWrapper.
 */
package download.callback;

import com.huawei.hms.network.file.api.exception.NetworkException;

import java.io.Closeable;

public interface DownloadListener<R extends com.huawei.hms.network.file.api.a_2, T> {
    void onError(R request, NetworkException exception, ResponseWrapper<R, T, Closeable> responseWrapper);

    void onProgress(R request, ProgressInfo progressInfo);

    void onComplete(ResponseWrapper<R, T, Closeable> responseWrapper);

    R prepare(R request);
}
