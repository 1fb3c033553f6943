/*
 * Passes the AlsQueryResponse from a request to any MaterialsCallback and turns an error into a
 * SeparationException that carries the server's message and code.
 */
package app.separation;

import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.ResultListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.AlsQueryResponse;
import request.IntelligentCreateRequest;
import util.log.LogUtil;

public final class UploadInfoResultCallback implements ResultListener {

    private final MaterialsCallback listener;

    public UploadInfoResultCallback(MaterialsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(final BaseEvent baseEvent, BaseResponse response) {
        IntelligentCreateRequest taskInfo = (IntelligentCreateRequest) baseEvent;
        AlsQueryResponse queryTaskResponse = (AlsQueryResponse) response;
        // The response is forwarded unchanged, even when it is null.
        listener.onSuccess(queryTaskResponse);
    }

    @Override
    public void onError(BaseEvent baseEvent, int errorCode, String errorMessage) {
        // The error's message and code go into the exception before the failure is logged.
        SeparationException exception = new SeparationException(errorMessage, errorCode);
        listener.onFailure(exception);
        // The code and message are appended to the log line with no separator between them.
        LogUtil.logInfo("queryUploadInfo error " + errorCode + errorMessage);
    }
}
