/*
 * Downloads one byte range of a task with the HTTP client and writes it with RandomAccessFile
 * starting at startPos. This lets several ranges of one file be written separately. task.finished
 * grows by each chunk, and the callback sees it together with the body's content length. An
 * unsuccessful response is returned without touching the file. An IOException becomes a response
 * with code 0 and the exception's message.
 */
package download;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import tasks.TaskCallback;

/**
 * Fetches a download task's byte range (startPos to endPos; to the end when endPos is not above
 * startPos) and writes it at that place of the task's file, telling the callback its progress.
 */
public final class RequestHelper {
    public final GlobalRequestConfig config;
    public final HttpClient httpClient;

    public RequestHelper(GlobalRequestConfig config, HttpClient httpClient) {
        this.config = config;
        this.httpClient = httpClient;
    }

    public Response download(DownloadTask task, TaskCallback callback) {
        // startPos 100 and endPos 199 give "bytes=100-199". endPos 0 gives "bytes=100-", which
        // runs to the end of the resource.
        String range = "bytes=" + task.startPos + "-" + (task.endPos > task.startPos ? String.valueOf(task.endPos) : "");
        try {
            Response<ResponseBody> response = httpClient.newSubmit(httpClient.newRequest().url(task.request.url)
                    .addHeader("Range", range).build()).execute();
            if (!response.isSuccessful()) {
                return response;
            }
            ResponseBody body = response.getBody();
            try (InputStream in = body.getInputStream(); RandomAccessFile out = new RandomAccessFile(task.filePath, "rw")) {
                // "rw" creates the file if it is missing. The seek places this range's bytes at
                // their own offset instead of at the file's start.
                out.seek(task.startPos);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                    task.finished += read;
                    if (callback != null) {
                        // The length passed is this response body's length, which is the range
                        // size when the server honours Range, not the whole file's size.
                        callback.onProgress(task, task.finished, body.getContentLength());
                    }
                }
            }
            return response;
        } catch (IOException e) {
            // An exception mid-copy leaves the bytes already written in the file and already added
            // to task.finished.
            return new Response<>(0, e.getMessage(), task.request.url, java.util.Collections.emptyMap(), null, null);
        }
    }
}
