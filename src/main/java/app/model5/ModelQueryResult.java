/*
 * Copies the status code and the UTF-8 decoded body out of an HTTP response, so the values can be
 * used after the response is closed.
 */
package app.model5;

import com.huawei.hms.audioeditor.sdk.download.impl.utils.AIException;
import com.huawei.hms.network.httpclient.Response;
import com.huawei.hms.network.httpclient.ResponseBody;

import app.sync.AppUtil;
import util.log.LogUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

// 响应结果包装
public final class ModelQueryResult {

    public final int code;

    public final String body;

    /**
     * Throws AIException code 2 when the body is absent or cannot be read. Once reading has been
     * attempted, the finally block closes the response whether or not reading succeeded, so the
     * caller does not need to close it.
     */
    public ModelQueryResult(Response<ResponseBody> response) throws AIException {
        if (response.getBody() == null) {
            LogUtil.logInfo("Get response failed.");
            throw new AIException("Get response failed.", 2);
        }
        try {
            code = response.getCode();
            byte[] bytes = response.getBody().bytes();
            body = new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LogUtil.logInfo("get responseBody failed" + exception.getMessage());
            throw new AIException("get responseBody failed", 2);
        } finally {
            try {
                response.close();
            } catch (IOException e) {
                AppUtil.logIoException(e, AppUtil.createBuilder("close response failed"));
            }
        }
    }
}
