/*
 * Builds a GET request for material columns and turns the reply into a ColumnListResponse.
 * parseData reads the envelope's cutColumnList field and passes it to AudioUtils.parseColumnList.
 * It returns an empty response object instead of null when the text is null, is not JSON, or
 * parses to null. buildRequestBody adds materialMenuId only when it is set. getPath takes its URL
 * from AudioUtils.getGrsUrl with the library's application context.
 */
package app.column;

import android.text.TextUtils;

import app.audio4.AudioUtils;
import app.http.task.BaseResponse;
import app.net.HttpRequestHandler;
import app.net.body.RequestParams;
import app.net.request.SimpleRequest;

import com.huawei.hms.audioeditor.HAEEditorLibraryApplication;
import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

import util.log.LogUtil;

/**
 * Defines a task for obtaining the material column content.
 */
public final class ColumnListHandler extends HttpRequestHandler {
    @Override
    public final BaseResponse parseData(String resp) {
        ColumnListResponse columnListResponse = null;

        // A null body yields an empty response, so callers always receive an object.
        if (resp == null) {
            LogUtil.logInfo("resp is null");
            columnListResponse = new ColumnListResponse();
        } else {
            try {
                // The columns are the envelope's cutColumnList array.
                columnListResponse = AudioUtils.parseColumnList(new JSONObject(resp).optString("cutColumnList"));
            } catch (JSONException e) {
                // Parse errors are logged and then fall through to the empty-response fallback
                // below.
                columnListResponse = null;
                LogUtil.logInfo("" + e.getMessage());
            }

            // Covers both a caught JSONException and a null result from parseColumnList.
            if (columnListResponse == null) {
                columnListResponse = new ColumnListResponse();
            }
        }

        return columnListResponse;
    }

    @Override
    public final RequestParams buildRequestBody(SimpleRequest request) {
        // The request must be a ColumnListRequest; any other SimpleRequest throws
        // ClassCastException here.
        ColumnListRequest req = (ColumnListRequest) request;
        RequestParams body = new RequestParams();
        // A null or empty materialMenuId leaves the body with no parameters.
        if (!TextUtils.isEmpty(req.materialMenuId)) {
            body.put("materialMenuId", req.materialMenuId);
        }
        return body;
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
