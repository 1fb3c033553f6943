package app.media3;

import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.POST;

/**
 * 定义好接口，其他自动实现，只要去调用即可
 */
public interface RenderApi {

    /**
     * post方法
     */
    @POST
    Submit createPost();

    /**
     * get方法
     */
    @GET
    Submit createGet();


}
