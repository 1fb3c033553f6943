// Stand-in for the Network Kit's record of one call (the kit is not served): its channel, request, and response or
// failure.
package app.net2;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Response;

public class CallRecord {
    public String channel;
    public Request request;
    public Response<?> response;
    public Exception exception;
    public RequestFinishedInfo finishedInfo;

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setResponse(Response<?> response) {
        this.response = response;
    }
}
