/*
 * Shares one static concurrent map from a request key to a state string. DownloadTaskListener sets
 * the entry while a download runs and removes it when the download completes or fails.
 */
package download3;

import download.request.GetRequest;
import download.callback.DownloadListener;

import app.utils.JsonUtils;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks the states of file transfer tasks.
 */
public final class DownloadStates {

    // 存储所有任务的状态信息
    public static final ConcurrentHashMap<String, String> taskStates = new ConcurrentHashMap<>();

    // GET 请求
    public static GetRequest task;

    // 请求监听器
    public static DownloadListener listener;

    /**
     * 构建任务的唯一键值。
     *
     * @param getRequest GET 请求对象
     * @return 任务的唯一键值
     */
    public static String buildKey(GetRequest getRequest) {
        // A null request gets an empty key, so all null requests share one map entry.
        if (null == getRequest) {
            return "";
        }

        // The key is built by joining the request's fields, so those fields must not change
        // between put and remove, or the entry is left behind; queryParams and formParams must be
        // non-null, because Collections.unmodifiableMap rejects null.
        return getRequest.fileSize +
                0 +
                String.valueOf(getRequest.offset) +
                getRequest.getSliceInfo() +
                getRequest.savePath +
                getRequest.url +
                JsonUtils.toJson(getRequest.extraInfo) +
                JsonUtils.toJson(getRequest.name) +
                JsonUtils.toJson(Collections.unmodifiableMap(getRequest.queryParams)) +
                JsonUtils.toJson(Collections.unmodifiableMap(getRequest.formParams)) +
                JsonUtils.toJson(getRequest.buildBody());
    }
}
