/*
 * Runs one download task per execute call. It merges any per-request settings over the global
 * configuration, builds a RequestHelper from them with the shared HttpClient, and hands the task
 * and the stored callback to its download method. The returned response is wrapped in a
 * TaskResult, which is also written back onto the task.
 */
package download;

import app.common.AppHelper;
import tasks.TaskCallback;
import tasks.TaskProcessor;
import download.TaskResult;
import download.request.GetRequest;

import com.huawei.hms.network.file.api.GlobalRequestConfig;
import com.huawei.hms.network.file.api.RequestConfig;
import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.file.core.f.c;
import com.huawei.hms.network.file.core.f.e;
import com.huawei.hms.network.file.core.f.f;
import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Response;

/**
 * Downloader core
 *
 */
public final class Downloader implements TaskProcessor<f<GetRequest>, TaskResult> {
    /**
     * Replaced on every execute call, so it only reflects the most recent task.
     */
    public RequestHelper requestHelper;

    /**
     * Set through setCallback and passed to each download; it stays null if setCallback was never
     * called.
     */
    public TaskCallback callback;

    public final GlobalRequestConfig globalConfig;

    public final HttpClient httpClient;

    public Downloader(GlobalRequestConfig globalConfig, HttpClient httpClient) {
        this.globalConfig = globalConfig;
        this.httpClient = httpClient;
    }

    @Override
    public TaskResult execute(e task) {
        f<GetRequest> fTask = (f<GetRequest>) task;
        GlobalRequestConfig globalRequestConfig = globalConfig;
        GetRequest request = fTask.request;
        RequestConfig config = request.requestConfig;
        // Only a request carrying its own config changes the settings; otherwise the global config
        // is used unchanged.
        if (config != null) {
            globalRequestConfig = globalRequestConfig.genMergedRequestConfig(config);
        }
        requestHelper = new RequestHelper(globalRequestConfig, httpClient);

        AppHelper.logInfo("Downloader", "process task:" + task);

        // execute request
        Response response = requestHelper.download((DownloadTask) task, callback);

        // The result always starts with the SUCCESS code; the response is attached for callers to
        // inspect.
        TaskResult result = new TaskResult<>(Constants.ErrorCode.SUCCESS);
        result.task = fTask;
        // Task and result point at each other, so either can be reached from the other.
        fTask.d_3 = result;
        result.response = response;
        fTask.j = true;
        return result;
    }

    @Override
    public void setCallback(c callback) {
        this.callback = callback;
    }
}
