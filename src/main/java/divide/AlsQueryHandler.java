package divide;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import app.net.HttpRequestHandler;
import app.http.task.BaseResponse;
import app.net.request.SimpleRequest;
import app.context.AppContext;
import app.audio4.AudioUtils;
import util.log.LogUtil;

import netutil.JsonUtils;
import netutil.RequestParams;

import divide.request.AlsQueryRequest;

/**
 * Queries by alsName and parses the reply into an AlsQueryResponse.
 */
public final class AlsQueryHandler extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        AlsQueryRequest audioRequest = (AlsQueryRequest) simpleRequest;
        RequestParams buildRequestBody = new RequestParams();
        // alsName is added on every request, unlike the optional fields of the other handlers.
        buildRequestBody.put("alsName", audioRequest.getType());
        return buildRequestBody;

    }

    @Override
    public BaseResponse parseResponse(String str) {
        AlsQueryResponse parseResponse;
        // A null reply or JSON that does not parse becomes an empty AlsQueryResponse, never null.
        if (str == null) {
            LogUtil.logInfo("resp is null");
            parseResponse = new AlsQueryResponse();
        } else {
            AlsQueryResponse AlsQueryResponse = (AlsQueryResponse) JsonUtils.fromJson(AlsQueryResponse.class, str);
            if (AlsQueryResponse == null) {
                AlsQueryResponse = new AlsQueryResponse();
            }
            parseResponse = AlsQueryResponse;
        }

        return parseResponse;
    }

    @Override
    public String getPath() {
        return AudioUtils.getGrsUrl(AppContext.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
