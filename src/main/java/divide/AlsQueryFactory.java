package divide;

import analytics.report.FileDownloadListener;

import app.net.request.NetworkTaskHandler;
import app.http.task.BaseEvent;
import app.separation.UploadInfoResultCallback;

import divide.request.AlsQueryRequest;

/**
 * Builds an AlsQueryHandler; registers under the same name "DivideAudioReq" as the divide
 * factories.
 */
public final class AlsQueryFactory extends NetworkTaskHandler {
    @Override
    public String getName() {
        return "DivideAudioReq";
    }

    @Override
    public FileDownloadListener buildTask(BaseEvent baseEvent) {
        // The cast throws for any other event type.
        AlsQueryRequest fromJson = (AlsQueryRequest) baseEvent;

        return new AlsQueryHandler();
    }

    public AlsQueryFactory(UploadInfoResultCallback howlingTaskCallback) {
        super(howlingTaskCallback);
    }
}
