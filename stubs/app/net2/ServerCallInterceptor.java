// Stand-in for the Network Kit's last step (the kit is not served): the exchange with the server through the client's
// channel; web sockets are not carried.
package app.net2;

import com.huawei.hms.network.exception.NetworkUnsupportedExceptionImpl;
import com.huawei.hms.network.httpclient.Interceptor;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.websocket.WebSocket;

import java.io.IOException;

public class ServerCallInterceptor extends Interceptor {
    public final WebSocket webSocket;

    public ServerCallInterceptor(WebSocket webSocket) {
        this.webSocket = webSocket;
    }

    @Override
    public Response<ResponseBody> intercept(Chain chain) throws IOException {
        if (webSocket != null) {
            throw new NetworkUnsupportedExceptionImpl("web sockets are not carried");
        }
        Request request = chain.request();
        HttpClient client = ((NetworkBridge.ChainImpl) chain).callback.client;
        return client.selectCallFactory(request).a().execute(request);
    }
}
