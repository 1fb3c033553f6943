/*
 * Sends the material list query as an HTTP GET to a URL that AudioUtils.getGrsUrl resolves from
 * the app context. buildRequestBody maps a ColumnContentListEvent to request parameters, adding
 * text filters only when they are non-empty and turning the zero-based offset into a one-based
 * page. parseData never returns null: a missing or unparsable body still produces a
 * ContentListResponse.
 */
package app.material;

import com.welsalia.base.arch.list.ListUtils;
import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import app.audio4.AudioUtils;
import app.http.task.BaseResponse;
import app.net.body.RequestParams;
import app.net.HttpRequestHandler;
import app.net.request.SimpleRequest;
import app.utils.JsonUtils;
import util.log.LogUtil;

// content list request
public final class MaterialListRequest extends HttpRequestHandler {
    @Override
    public final BaseResponse parseData(String data) {
        ContentListResponse rsp;
        if (data == null) {
            // A null body gives a response with unset fields instead of an error, so callers must
            // inspect the fields for content.
            LogUtil.logInfo("resp is null");
            rsp = new ContentListResponse();
        } else {
            rsp = JsonUtils.fromJson(data, ContentListResponse.class);
            if (rsp == null) {
                rsp = new ContentListResponse();
            }
        }
        return rsp;
    }

    @Override
    public final RequestParams buildRequestBody(SimpleRequest req) {
        ColumnContentListEvent lv = (ColumnContentListEvent) req;
        RequestParams params = new RequestParams();
        if (ListUtils.isNotEmpty(lv.materialTypeId))
            params.put("materialTypeId", lv.materialTypeId);
        if (ListUtils.isNotEmpty(lv.materialMenuId))
            params.put("materialMenuId", lv.materialMenuId);
        if (ListUtils.isNotEmpty(lv.materialName))
            params.put("materialName", lv.materialName);
        int offset = lv.offset;
        // Example: offset 0 gives page 1 and offset 2 gives page 3.
        params.put("page", offset != 0 ? offset + 1 : 1);
        // A count of 0 leaves size out of the parameters.
        if (lv.count != 0)
            params.put("size", lv.count);
        return params;
    }

    @Override
    public final String getPath() {
        return AudioUtils.getGrsUrl(HAEEditorLibraryApplication.getContext());
    }

    @Override
    public final HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }
}
