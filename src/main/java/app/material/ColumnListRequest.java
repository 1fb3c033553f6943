/*
 * Network task handler named "CutColumnListReq" that builds a new MaterialListRequest for each
 * event. It passes the MaterialsCutCallback it is given on to its base class.
 */
package app.material;

import analytics.report.RequestTask;
import app.http.task.BaseEvent;
import app.net.request.NetworkTaskHandler;
import app.separation.MaterialsCutCallback;

public final class ColumnListRequest extends NetworkTaskHandler {

    @Override
    public final RequestTask buildTask(BaseEvent event) {
        // An event of any other type throws ClassCastException here.
        ColumnContentListEvent lv = (ColumnContentListEvent) event;
        return new MaterialListRequest();
    }

    @Override
    public final String getName() {
        return "CutColumnListReq";
    }

    public ColumnListRequest(MaterialsCutCallback cb) {
        super(cb);
    }
}
