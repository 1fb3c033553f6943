/*
 * Wires an IntelligentCreateRequest event to a new AlsQueryHandler and passes the upload-info
 * callback to NetworkTaskHandler; buildTask casts the event first, so an event of any other type
 * fails with ClassCastException.
 */
package divide;

import analytics.report.RequestTask;

import app.net.request.NetworkTaskHandler;
import app.http.task.BaseEvent;
import app.separation.UploadInfoResultCallback;

import request.IntelligentCreateRequest;

public final class AlsQueryFactory extends NetworkTaskHandler {
    @Override
    public String getName() {
        return "DivideAudioReq";
    }

    @Override
    public RequestTask buildTask(BaseEvent baseEvent) {
        IntelligentCreateRequest fromJson = (IntelligentCreateRequest) baseEvent;

        return new AlsQueryHandler();
    }

    public AlsQueryFactory(UploadInfoResultCallback howlingTaskCallback) {
        super(howlingTaskCallback);
    }
}
