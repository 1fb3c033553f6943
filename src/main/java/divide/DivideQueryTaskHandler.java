/*
 * Asks for the state of a separation task by its id and turns the reply into a
 * DivideQueryTaskResponse carrying the status code, the message and the per-instrument result map.
 * parseData never returns null, so callers can read the fields directly but must handle each field
 * being null.
 */
package divide;

import app.net.HttpRequestHandler;
import app.http.task.BaseResponse;
import app.net.request.SimpleRequest;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import app.audio4.AudioUtils;
import util.log.LogUtil;
import com.welsalia.base.arch.list.ListUtils;

import app.utils.JsonUtils;
import app.net.body.RequestParams;

import divide.request.DivideQueryTaskRequest;

public final class DivideQueryTaskHandler extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        DivideQueryTaskRequest audioRequest = (DivideQueryTaskRequest) simpleRequest;
        RequestParams buildRequestBody = new RequestParams();

        // The taskId is added only when ListUtils.isNotEmpty passes it; otherwise the body goes
        // out with no parameters.
        if (ListUtils.isNotEmpty(audioRequest.taskId)) {
            buildRequestBody.put("taskId", audioRequest.taskId);
        }

        return buildRequestBody;
    }

    @Override
    public BaseResponse parseData(String str) {
        DivideQueryTaskResponse parseResponse;
        // A null body, or JSON that JsonUtils cannot map, falls back to an empty response whose
        // fields are all null.
        if (str == null) {
            LogUtil.logInfo("resp is null");
            parseResponse = new DivideQueryTaskResponse();
        } else {
            DivideQueryTaskResponse separationInstrumentQueryTaskResp = (DivideQueryTaskResponse) JsonUtils.fromJson(str, DivideQueryTaskResponse.class);
            if (separationInstrumentQueryTaskResp == null) {
                separationInstrumentQueryTaskResp = new DivideQueryTaskResponse();
            }
            parseResponse = separationInstrumentQueryTaskResp;
        }
        return parseResponse;
    }

    @Override
    public String getPath() {

        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }
}
