/*
 * Queries the material column list. sendRequest returns 9 at once when the network permission
 * check fails, and otherwise dispatches the event and returns 0. createResponse supplies the HTTP
 * task, typed from ColumnListEvent to ColumnListResponse, which builds an empty response for the
 * reply to fill and resolves the server base URL.
 */
package column;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;

import app.request.CallbackRequest;
import net.lorralin.BaseHttpTask;
import request.RequestCallback;
import request.InnerEvent;
import request.InnerResponse;
import request.RequestConverter;
import util.StringUtils2;

/**
 * Sends a material column list query.
 */
public final class ColumnListRequest extends CallbackRequest {
    public ColumnListRequest(RequestCallback callback) {
        super(callback);
    }

    @Override
    public RequestConverter createResponse(InnerEvent innerEvent) {
        return new BaseHttpTask<ColumnListEvent, ColumnListResponse>() {
            @Override
            public InnerResponse newResponse() {
                return new ColumnListResponse();
            }

            @Override
            public String getBaseUrl() {
                // The base URL is looked up from the library's application context on each call;
                // the task does not store it.
                return StringUtils2.getServerBaseUrl(HVEEditorLibraryApplication.getContext());
            }
        };
    }

    /**
     * Returns 0 once the event is dispatched, or 9 without sending when the permission check fails.
     */
    public int sendRequest(ColumnListEvent event) {
        if (!CallbackRequest.checkNetworkPermissions()) {
            return 9;
        }
        dispatch(event);
        return 0;
    }

    @Override
    public String getTag() {
        return "ColumnListReq";
    }
}
