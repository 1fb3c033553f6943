/*
 * Forwards the result of the upload-info query to an UploadInfoCallback. The
 * SeparationAudioResponse goes to onSuccess, which starts the upload, and an error is wrapped with
 * the server's message and code and passed to onFailure.
 */
package app.separation;

import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.ResultListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.SeparationAudioResponse;
import divide.request.DivideUploadCheckRequest;
import util.log.LogUtil;

public final class UploadInfoQueryCallback implements ResultListener {

    private final MaterialsCallback listener;

    /**
     * Accepts only an UploadInfoCallback but keeps it as a MaterialsCallback.
     */
    public UploadInfoQueryCallback(UploadInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseEvent baseEvent, BaseResponse response) {
        DivideUploadCheckRequest fileInfo = (DivideUploadCheckRequest) baseEvent;
        SeparationAudioResponse audioResponse = (SeparationAudioResponse) response;

        listener.onSuccess(audioResponse);
    }

    @Override
    public void onError(BaseEvent baseEvent, int errorCode, String errorMessage) {
        // Unlike the task-query callback, this keeps the server's message and code in the
        // exception.
        SeparationException exception = new SeparationException(errorMessage, errorCode);
        listener.onFailure(exception);
        LogUtil.logInfo("queryUploadInfo error ");
    }
}
