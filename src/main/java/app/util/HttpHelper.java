/*
 * Builds one request on an HMS HttpClient and executes it synchronously, returning the response;
 * IOException from the call reaches the caller.
 */
package app.util;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Request;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class HttpHelper {

    public static Response execute(HttpClient httpClient,
        String url, HashMap<String, String> headers,
        String jsonStr) throws IOException {

        Request.Builder builder = httpClient.newRequest();
        builder.url(url);
        // headers must not be null; every entry is added as a header.
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        // A non-null body, even an empty string, makes the request a JSON POST; null makes it a
        // GET.
        if (jsonStr != null) {
            builder.requestBody(new JsonRequestBody(jsonStr));
            builder.method("POST");
        } else {
            builder.method("GET");
        }
        Request request = builder.build();
        Submit<ResponseBody> submit = httpClient.newSubmit(request);
        return submit.execute();
    }
}
