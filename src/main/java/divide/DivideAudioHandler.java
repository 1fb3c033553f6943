/*
 * Prepares the call for one separation task and reads its reply: the task id from a
 * DivideAudioRequest is sent when present, and the reply is parsed into a SeparationAudioResponse
 * that is never null.
 */
package divide;

import app.net.HttpRequestHandler;
import app.http.task.BaseResponse;
import app.net.request.SimpleRequest;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import app.audio4.AudioUtils;
import util.log.LogUtil;

import app.utils.JsonUtils;
import app.net.body.RequestParams;

import divide.request.DivideAudioRequest;

public final class DivideAudioHandler extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        DivideAudioRequest audioRequest = (DivideAudioRequest) simpleRequest;
        RequestParams buildRequestBody = new RequestParams();

        // taskId is put only when ListUtils.isNotEmpty passes it, so a missing id gives an empty
        // body rather than a blank field.
        if (com.welsalia.base.arch.list.ListUtils.isNotEmpty(audioRequest.taskId)) {
            buildRequestBody.put("taskId", audioRequest.taskId);
        }
        return buildRequestBody;


    }

    @Override
    public BaseResponse parseData(String str) {
        SeparationAudioResponse parseResponse;
        // A null reply and an unparseable reply both fall back to a fresh empty response.
        if (str == null) {
            LogUtil.logInfo("resp is null");
            parseResponse = new SeparationAudioResponse();
        } else {
            SeparationAudioResponse separationAudioResponse = (SeparationAudioResponse) JsonUtils.fromJson(str, SeparationAudioResponse.class);
            if (separationAudioResponse == null) {
                separationAudioResponse = new SeparationAudioResponse();
            }
            parseResponse = separationAudioResponse;
        }

        return parseResponse;
    }

    @Override
    public String getPath() {
        // There is no getHttpMethod override here, so the method is whatever HttpRequestHandler
        // defaults to.
        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }
}
