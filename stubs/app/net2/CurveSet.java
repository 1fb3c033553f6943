// Stand-in for the Network Kit's OkHttp channel exchange (the kit is not served): one request through the channel's
// OkHttp client.
package app.net2;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

public class CurveSet implements RequestTask {
    public final CoreHttpClient client;

    public CurveSet(CoreHttpClient client) {
        this.client = client;
    }

    @Override
    public Response<ResponseBody> execute(Request request) throws IOException {
        return Submit.toResponse(client.okHttpClient.newCall(HttpClient.toOkHttp(request)).execute());
    }
}
