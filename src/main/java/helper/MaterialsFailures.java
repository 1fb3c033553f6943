package helper;

import com.huawei.hms.videoeditor.sdk.materials.network.exception.MaterialsException;

import app.analytics.ErrorEvent;
import app.download3.DownloadCallback;
import app.log.LogUtils;

/**
 * Fails a materials query: logs it, reports the error code and hands the failure to the callback.
 */
public final class MaterialsFailures {

    public static void failCallback(String message, int code, DownloadCallback callback, int reportCode) {
        LogUtils.logInfo(message);
        ErrorEvent.report(String.valueOf(reportCode));
        callback.onError(new MaterialsException(message, code));
    }
}
