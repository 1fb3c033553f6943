// Stand-in for the Network Kit's default network step (the kit is not served): the OkHttp client under the channel
// does the connection work, so the request passes on as it is.
package app.net2;

import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public class DefaultNetworkInterceptor extends Interceptor {
    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
