/*
 * Adapts the network ResultListener interface to TaskPollCallback: a query-task response is passed
 * on as it is, and any error becomes a SeparationException with code 2.
 */
package app.separation;

import app.http.task.BaseEvent;
import app.http.task.BaseResponse;
import app.http.task.ResultListener;
import com.huawei.hms.audioeditor.sdk.materials.network.exception.SeparationException;
import divide.DivideQueryTaskResponse;
import divide.request.DivideQueryTaskRequest;

public final class TaskQueryCallback implements ResultListener {

    private final MaterialsCallback listener;

    /**
     * Takes a TaskPollCallback but stores it as a MaterialsCallback, the only interface used.
     */
    public TaskQueryCallback(TaskPollCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseEvent baseEvent, BaseResponse response) {
        DivideQueryTaskRequest queryInfo = (DivideQueryTaskRequest) baseEvent;
        DivideQueryTaskResponse queryTaskResponse = (DivideQueryTaskResponse) response;
        listener.onSuccess(queryTaskResponse);
    }

    @Override
    public void onError(BaseEvent baseEvent, int errorCode, String errorMessage) {
        // The server's code and message are dropped, so the poll callback sees only code 2.
        if (listener != null) {
            listener.onFailure(new SeparationException("Query task fail", 2));
        }
    }
}
