/*
 * Sends a column-list request only after a network permission check passes, and supplies a new
 * ColumnListHandler for each task. fetchColumns returns 0 once the request is dispatched, or 9
 * without sending anything when the check fails.
 */
package app.column;

import analytics.report.RequestTask;

import app.http.task.BaseEvent;
import app.net.request.NetworkTaskHandler;
import app.separation.ColumnListCallback;

import util.log.LogUtil;

public final class ColumnListQuery extends NetworkTaskHandler {

    public ColumnListQuery(ColumnListCallback callback) {
        super(callback);
    }

    @Override
    public final String getName() {
        return "CutColumnListReq";
    }

    public final int fetchColumns(ColumnListRequest request) {
        int level = LogUtil.logLevel;
        if (NetworkTaskHandler.checkNetworkPermissions()) {
            dispatch(request);
            return 0;
        }
        return 9;
    }

    @Override
    public final RequestTask buildTask(BaseEvent baseEvent) {
        ColumnListRequest columnListRequest = (ColumnListRequest) baseEvent;
        return new ColumnListHandler();
    }
}
