package app.download3;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;

/**
 * The answer to a materials query: the result, a refreshed result, or the failure.
 */
public interface DownloadCallback {
    void onSuccess(Object result);

    void onUpdate(Object result);

    void onError(MaterialsException exception);
}
