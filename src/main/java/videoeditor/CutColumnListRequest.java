package videoeditor;

import com.google.gson.internal.n_2;

import column.ColumnRepository;
import app.request.NetworkRequest2;
import request.InnerEvent;

/**
 * 网络请求
 *
 */
public final class CutColumnListRequest extends NetworkRequest2 {
    /**
     * 创建网络请求
     *
     */
    public CutColumnListRequest(ColumnRepository.RequestProperty requestProperty) {
        super(requestProperty);
    }

    @Override
    public n_2 createParser(InnerEvent innerEvent) {
        return new CutColumnListHandler();
    }

    /**
     * Returns 0 once the event is passed to sendRequest, or 9 without sending when the permission
     * check fails. Callers must handle both values.
     */
    public int sendIfReady(ColumnContentListEvent event) {
        if (!NetworkRequest2.checkNetworkPermissions()) {
            // 9 is returned when the request cannot be sent now
            return 9;
        }
        sendRequest(event);
        return 0;
    }

    @Override
    public String getTag() {
        return "CutColumnListReq";
    }
}
