/*
 * HMS REST client interface whose methods each return a Submit for the caller to execute; headers
 * come from the map given with each call.
 */
package app.util;

import com.huawei.hms.network.httpclient.RequestBody;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.DELETE;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;

import java.util.Map;

/**
 * Each method maps to one HTTP verb; the URL, headers and body come with the call.
 */
public interface RestApi {
    /**
     * Only this call sends a body, passed through as given, such as a JsonRequestBody.
     */
    @POST
    Submit<ResponseBody> postRequest(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body);

    @GET
    Submit<ResponseBody> getRequest(@Url String url, @HeaderMap Map<String, String> headers);

    @DELETE
    Submit<ResponseBody> deleteRequest(@Url String url, @HeaderMap Map<String, String> headers);
}
