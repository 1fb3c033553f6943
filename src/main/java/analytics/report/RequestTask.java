package analytics.report;

import java.io.IOException;

import app.http.HttpRequest;
import app.http.task.BaseEvent;
import app.http.task.BaseResponse;

/**
 * Converts an event into the HTTP request to send and the response text into the response object.
 */
public abstract class RequestTask {

    public abstract HttpRequest buildRequest(BaseEvent event) throws IOException;

    public abstract BaseResponse parseResponse(String data);

    public abstract void onRequestDone(BaseEvent event, BaseResponse response);
}
