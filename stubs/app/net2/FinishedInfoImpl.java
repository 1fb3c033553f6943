// Stand-in for the Network Kit's finished-call info (the kit is not served): the URL, start and end times, and the
// response or failure.
package app.net2;

import com.huawei.hms.network.httpclient.RequestFinishedInfo;
import com.huawei.hms.network.httpclient.Response;

public class FinishedInfoImpl implements RequestFinishedInfo {
    public String url;
    public long callStartTime;
    public long callEndTime;
    public Response response;
    public Exception exception;
}
