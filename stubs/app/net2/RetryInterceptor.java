// Stand-in for the Network Kit's retry step (the kit is not served): an exchange that fails with an I/O error is
// tried once more, unless it was cancelled; it takes the call's event tracker, whose finished info the call keeps.
package app.net2;

import com.huawei.hms.network.exception.NetworkCanceledException;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class RetryInterceptor extends Interceptor {
    public final CallRecord record;
    public final HttpClient client;
    public CallEventTracker tracker;

    public RetryInterceptor(CallRecord record, HttpClient client) {
        this.record = record;
        this.client = client;
    }

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        CallEventListener listener = ((NetworkBridge.ChainImpl) chain).callback.listener;
        if (listener instanceof CallEventTracker) {
            tracker = (CallEventTracker) listener;
        }
        try {
            return chain.proceed(chain.request());
        } catch (NetworkCanceledException e) {
            throw e;
        } catch (IOException e) {
            return chain.proceed(chain.request());
        }
    }
}
