/*
 * Request body that sends a string as UTF-8 bytes with content type "application/json;
 * charset=utf-8".
 */
package app.util;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class JsonRequestBody extends RequestBody {

    public String mediaType = "";

    public String body = "";

    public JsonRequestBody(String str) {
        super();
        this.mediaType = "application/json; charset=utf-8";
        this.body = str;
    }

    @Override
    public final String contentType() {
        return mediaType;
    }

    @Override
    public final void writeTo(OutputStream outputStream) {
        try {
            outputStream.write(body.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable error) {
            // Any failure, including an IOException from the stream, escapes unwrapped although
            // writeTo declares no exception; the throw keyword only tells the compiler the method
            // ends here, since rethrow never returns.
            throw rethrow(error);
        }
    }

    // 不经声明直接抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
