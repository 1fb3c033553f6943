// Stand-in for the Network Kit's bridge step (the kit is not served): gives a request that has none the client's
// User-Agent.
package app.net2;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class RequestBridgeInterceptor extends Interceptor {
    public final String userAgent;

    public RequestBridgeInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!request.getHeaders().containsKey("User-Agent")) {
            request = request.newBuilder().addHeader("User-Agent", userAgent).build();
        }
        return chain.proceed(request);
    }
}
