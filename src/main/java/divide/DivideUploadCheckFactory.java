/*
 * Maps a DivideUploadCheckRequest event to a DivideUploadCheckHandler task and registers the
 * UploadInfoQueryCallback with NetworkTaskHandler; buildTask casts first, so an event of another
 * type throws ClassCastException.
 */
package divide;

import analytics.report.RequestTask;

import app.net.request.NetworkTaskHandler;
import app.http.task.BaseEvent;
import app.separation.UploadInfoQueryCallback;

import divide.request.DivideUploadCheckRequest;

public final class DivideUploadCheckFactory extends NetworkTaskHandler {
    @Override
    public String getName() {
        return "DivideAudioReq";
    }

    @Override
    public RequestTask buildTask(BaseEvent baseEvent) {
        DivideUploadCheckRequest fromJson = (DivideUploadCheckRequest) baseEvent;

        return new DivideUploadCheckHandler();
    }

    public DivideUploadCheckFactory(UploadInfoQueryCallback separationTaskCallback) {
        super(separationTaskCallback);
    }
}
