// Stand-in for the Network Kit's request channel (the kit is not served): one exchange with the server, made by a
// channel's factory.
package app.net2;

import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import java.io.IOException;

public interface RequestTask {
    Response<ResponseBody> execute(Request request) throws IOException;

    interface Factory {
        RequestTask a();

        String getChannel();
    }
}
