package material.upload;

import com.huawei.hms.network.base.common.MediaType;
import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.httpclient.HttpClient;

public final class UploadManager {
    /**
     * Parsed once when the class loads and shared by all instances.
     */
    public static final MediaType MEDIA_TYPE_MULTIPART = MediaType.parse("multipart/form-data");
    public UploadTask task;
    public HttpRequest worker;

    public UploadManager(GlobalRequestConfig globalRequestConfig, HttpClient httpClient) {
    }
}
