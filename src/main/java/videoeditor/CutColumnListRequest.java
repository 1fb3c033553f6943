package videoeditor;


import app.request.CallbackRequest;
import request.RequestCallback;
import request.InnerEvent;
import request.RequestConverter;

/**
 * 网络请求
 *
 */
public final class CutColumnListRequest extends CallbackRequest {
    /**
     * 创建网络请求
     *
     */
    public CutColumnListRequest(RequestCallback requestProperty) {
        super(requestProperty);
    }

    @Override
    public RequestConverter createResponse(InnerEvent innerEvent) {
        return new CutColumnListHandler();
    }

    /**
     * Returns 0 once the event is dispatched, or 9 without sending when the permission
     * check fails. Callers must handle both values.
     */
    public int sendRequest(ColumnContentListEvent event) {
        if (!CallbackRequest.checkNetworkPermissions()) {
            // 9 is returned when the request cannot be sent now
            return 9;
        }
        dispatch(event);
        return 0;
    }

    @Override
    public String getTag() {
        return "CutColumnListReq";
    }
}
