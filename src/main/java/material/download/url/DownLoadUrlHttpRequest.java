/*
 * Turns a DownLoadUrlEvent into a GET request and the JSON reply into a DownLoadUrlResponse.
 * buildRequestBody fills the parameters from the event, getPath and getHttpMethod supply the
 * endpoint and verb, and parseData decodes the reply body.
 */
package material.download.url;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import app.audio4.AudioUtils;
import app.http.task.BaseResponse;
import app.net.HttpRequestHandler;
import app.net.request.SimpleRequest;
import app.net.body.RequestParams;
import app.utils.JsonUtils;
import com.welsalia.base.arch.list.ListUtils;

public final class DownLoadUrlHttpRequest extends HttpRequestHandler {
    @Override
    public RequestParams buildRequestBody(SimpleRequest simpleRequest) {
        // The cast throws ClassCastException for any other SimpleRequest subtype.
        DownLoadUrlEvent downLoadUrlEvent = (DownLoadUrlEvent) simpleRequest;
        RequestParams params = new RequestParams();
        // When ListUtils.isEmpty reports the id empty, no parameter is added and the request goes
        // out with empty parameters.
        if (!ListUtils.isEmpty(downLoadUrlEvent.materialId)) {
            params.put("materialId", downLoadUrlEvent.materialId);
        }
        return params;
    }

    @Override
    public BaseResponse parseData(String str) {
        DownLoadUrlResponse downLoadUrlResponse = (DownLoadUrlResponse) JsonUtils.fromJson(str, DownLoadUrlResponse.class);
        // A null parse result is replaced by an empty response, so callers never receive null from
        // this method.
        return downLoadUrlResponse == null ? new DownLoadUrlResponse() : downLoadUrlResponse;
    }

    @Override
    public String getPath() {
        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
