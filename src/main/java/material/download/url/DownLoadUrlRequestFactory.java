/*
 * Supplies the network task for download-detail requests: buildTask returns a new
 * DownLoadUrlHttpRequest each time, and the listener goes to the base handler.
 */
package material.download.url;

import analytics.report.RequestTask;

import app.http.task.ResultListener;

import app.http.task.BaseEvent;

import app.net.request.NetworkTaskHandler;

public final class DownLoadUrlRequestFactory extends NetworkTaskHandler {

    @Override
    public String getName() {
        return "DownLoadUrlReq";
    }

    @Override
    public RequestTask buildTask(BaseEvent baseEvent) {
        // The cast throws for any other event type, and the event is not read afterwards.
        DownLoadUrlEvent downLoadUrlEvent = (DownLoadUrlEvent) baseEvent;
        return new DownLoadUrlHttpRequest();
    }

    public DownLoadUrlRequestFactory(ResultListener callback) {
        super(callback);
    }

}
