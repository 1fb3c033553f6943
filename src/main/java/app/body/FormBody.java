/*
 * Sends form text as a request body. The text is encoded to UTF-8 once, and both the length and
 * the write use those bytes. No url-encoding is done here.
 */
package app.body;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A url-encoded form request body.
 */
public final class FormBody extends RequestBody {
    public final byte[] bytes;

    public FormBody(String text) {
        // The length counts bytes, not characters, so "é" gives 2.
        bytes = text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String contentType() {
        return "application/x-www-form-urlencoded";
    }

    @Override
    public long contentLength() {
        return bytes.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(bytes);
    }
}
