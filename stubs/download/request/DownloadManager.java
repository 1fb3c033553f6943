// Stand-in for the HMS Network Kit file manager's download manager: fetches a request's URL with
// the kit's HTTP client on its own thread pool, writes it to the request's save path and reports
// the start, progress, completion or failure to the listener.
package download.request;

import android.content.Context;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.exception.NetworkException;
import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import download.callback.DownloadListener;
import download.callback.ProgressInfo;
import download.callback.ResponseWrapper;

public class DownloadManager {
    private final ExecutorService executor;
    private final HttpClient client = new HttpClient.Builder().build();

    public DownloadManager(Builder builder, Context context) {
        GlobalRequestConfig config = builder.config;
        executor = Executors.newFixedThreadPool(config == null ? 1 : Math.max(1, config.threadPoolSize), task -> {
            Thread thread = new Thread(task, "DownloadManager");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** downloads the request in the background */
    public void start(GetRequest request, DownloadListener<GetRequest, File> listener) {
        executor.execute(() -> run(listener.prepare(request), listener));
    }

    private void run(GetRequest request, DownloadListener<GetRequest, File> listener) {
        Response<ResponseBody> response = null;
        try {
            response = client.newSubmit(new Request.Builder().url(request.url).build()).execute();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.getCode());
            }
            ResponseBody body = response.getBody();
            long total = body.getContentLength();
            File file = new File(request.savePath);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long start = System.currentTimeMillis();
            long done = 0;
            // The save path is opened afresh and the whole body is fetched over one connection,
            // with no range request, so a broken transfer starts again from zero; the Network
            // Kit's file manager can instead resume a download and split it across threads.
            try (InputStream in = body.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    long elapsed = Math.max(1, System.currentTimeMillis() - start);
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    listener.onProgress(request, new ProgressInfo(progress, total, done, done * 1000 / elapsed));
                }
            }
            listener.onComplete(new ResponseWrapper<GetRequest, File, Closeable>(request, response, file));
        } catch (IOException | RuntimeException e) {
            Response<ResponseBody> failed = response != null ? response
                    : new Response<>(0, e.getMessage(), request.url, Collections.emptyMap(), null, null);
            listener.onError(request, new NetworkException(Constants.ErrorCode.TASK_DOWNLOAD_FAILED, e.getMessage(), e),
                    new ResponseWrapper<GetRequest, File, Closeable>(request, failed, null));
        } finally {
            if (response != null) {
                try {
                    response.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** manager settings */
    public static class Builder {
        public GlobalRequestConfig config;

        public Builder(int type) {
        }
    }
}
