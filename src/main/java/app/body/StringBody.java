/*
 * Sends JSON text as a request body. The UTF-8 bytes are made once, and both contentLength and
 * writeTo use them.
 */
package app.body;

import com.huawei.hms.network.httpclient.RequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A JSON text request body.
 */
public final class StringBody extends RequestBody {
    public final byte[] bytes;

    public StringBody(String text) {
        // A null text throws a NullPointerException here.
        bytes = text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String contentType() {
        return "application/json; charset=UTF-8";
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
