/*
 * Builds and parses the GET call that asks the separation service what it offers: the request's
 * serviceCode goes out as alsName, and the JSON reply becomes an AlsQueryResponse that is never
 * null, so callers can read it without a null check.
 */
package divide;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import app.net.HttpRequestHandler;
import app.http.task.BaseResponse;
import app.net.request.SimpleRequest;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import app.audio4.AudioUtils;
import util.log.LogUtil;

import app.utils.JsonUtils;
import app.net.body.RequestParams;

import request.IntelligentCreateRequest;

public final class AlsQueryHandler extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        IntelligentCreateRequest audioRequest = (IntelligentCreateRequest) simpleRequest;
        RequestParams buildRequestBody = new RequestParams();
        buildRequestBody.put("alsName", audioRequest.serviceCode);
        return buildRequestBody;

    }

    @Override
    public BaseResponse parseData(String str) {
        AlsQueryResponse parseResponse;
        // A null body and JSON that JsonUtils cannot turn into an object both give an empty
        // response with default fields rather than null.
        if (str == null) {
            LogUtil.logInfo("resp is null");
            parseResponse = new AlsQueryResponse();
        } else {
            AlsQueryResponse AlsQueryResponse = (AlsQueryResponse) JsonUtils.fromJson(str, AlsQueryResponse.class);
            if (AlsQueryResponse == null) {
                AlsQueryResponse = new AlsQueryResponse();
            }
            parseResponse = AlsQueryResponse;
        }

        return parseResponse;
    }

    @Override
    public String getPath() {
        // The target URL comes from AudioUtils.getGrsUrl for the application context, not from the
        // request.
        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
