/*
 * Starts an upload by wrapping a BodyRequest in a new UploadTask and handing that task, with the
 * callback, to an UploadExecutor built on the given HttpClient.
 */
package material.upload;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.httpclient.HttpClient;

import java.io.IOException;

import upload.body.BodyRequest;
import upload.listener.TaskCallback;

public final class UploadManager {
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data");
    public UploadTask task;
    public UploadExecutor worker;

    public UploadManager(GlobalRequestConfig globalRequestConfig, HttpClient httpClient) {
        this.worker = new UploadExecutor(httpClient);
    }

    /** Uploads the request's file parts; returns the server's status. */
    public int upload(BodyRequest request, TaskCallback callback) throws IOException {
        // Each call replaces task, so the field holds only the most recent upload.
        task = new UploadTask(request);
        return worker.execute(task, callback);
    }
}
