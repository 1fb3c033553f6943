package app.util;

import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.DELETE;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

/**
 * Each method maps to one HTTP verb; none declares a path or parameters.
 */
public interface RestApi {
    @POST
    Submit<ResponseBody> postRequest();

    @GET
    Submit<ResponseBody> getRequest();

    @DELETE
    Submit<ResponseBody> deleteRequest();
}
