/*
 * Sends an upload task as one blocking POST to its request's URL, with its headers, streaming the
 * files through an UploadRequestBody that reports to the callback. It records the body length and
 * start time on the task before sending. After a response it sets the task's flag, stores the
 * status code and returns that code.
 */
package material.upload;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.Map;

import upload.body.BodyRequest;
import upload.listener.TaskCallback;

/** Runs an upload task: posts its request's file parts to its URL and gives the server's status. */
public final class UploadExecutor {
    public final HttpClient httpClient;

    public UploadExecutor(HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public int execute(UploadTask task, TaskCallback callback) throws IOException {
        BodyRequest request = task.request;
        Request.Builder builder = httpClient.newRequest().url(request.uploadUrl).method("POST");
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        UploadRequestBody body = new UploadRequestBody(task, request.files, callback);
        task.k = body.contentLength();
        builder.requestBody(body);
        task.startTime = System.currentTimeMillis();
        // try-with-resources closes the response. A network failure throws IOException before the
        // task's flag and code are set.
        try (Response<ResponseBody> response = httpClient.newSubmit(builder.build()).execute()) {
            task.j = true;
            task.d_3 = response.getCode();
            return response.getCode();
        }
    }
}
