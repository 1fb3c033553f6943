// Stand-in for the Network Kit's interceptor chain step (the kit is not served): runs the interceptor at its index
// with a chain of the next one.
package app.net2;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;
import java.util.List;

public class ResultCallback {
    public final HttpClient client;
    public final CallRecord record;
    public final List<Interceptor> interceptors;
    public final CallEventListener listener;
    public final int index;
    public final Request request;

    public ResultCallback(HttpClient client, CallRecord record, List<Interceptor> interceptors,
            CallEventListener listener, int index, Request request) {
        this.client = client;
        this.record = record;
        this.interceptors = interceptors;
        this.listener = listener;
        this.index = index;
        this.request = request;
    }

    public Response<ResponseBody> proceed(Request request) throws IOException {
        if (index >= interceptors.size()) {
            throw new IllegalStateException("no interceptor answered the request");
        }
        ResultCallback next = new ResultCallback(client, record, interceptors, listener, index + 1, request);
        return interceptors.get(index).intercept(new NetworkBridge.ChainImpl(next));
    }
}
