/*
 * Handles the download-address query for one material. A success or an update passes the response,
 * with the material and cache, to MaterialsManager.downloadMaterial; an error is only logged.
 */
package app.download3;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

import app.download4.MaterialsDownLoadUrlResp;
import app.log.LogUtils;
import store.ContentCache;

/**
 * Downloads a material again once its new download address arrives.
 */
public final class ResultCallback implements DownloadCallback {
    public final MaterialsCutContent content;
    public final ContentCache cache;

    public ResultCallback(MaterialsCutContent content, ContentCache cache) {
        this.content = content;
        this.cache = cache;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast throws ClassCastException when the result is not a MaterialsDownLoadUrlResp.
        MaterialsManager.downloadMaterial((MaterialsDownLoadUrlResp) result, content, cache);
    }

    @Override
    public void onUpdate(Object result) {
        // An update is handled like a first result, so each update starts the download again.
        onSuccess(result);
    }

    @Override
    public void onError(MaterialsException exception) {
        // Nothing is retried, so the material gets no new address.
        LogUtils.logInfo("query download url failed: " + exception.getMessage());
    }
}
