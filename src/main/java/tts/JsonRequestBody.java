/*
 * Wraps a JSON string as an HTTP request body with a UTF-8 JSON content type, writing the string
 * as UTF-8 bytes when sent.
 */
package tts;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class JsonRequestBody extends RequestBody {

    public String contentType = "";
    public String content = "";

    public JsonRequestBody(String content) {
        contentType = "application/json; charset=utf-8";
        this.content = content;
    }

    @Override
    public final String contentType() {
        return contentType;
    }

    @Override
    public final void writeTo(OutputStream stream) {
        try {
            stream.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Throwable throwable) {
            // writeTo declares no checked exception, so any write failure, IOException included,
            // escapes unchanged through sneakyThrow. That call always throws, so the throw here
            // only satisfies the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the given throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
