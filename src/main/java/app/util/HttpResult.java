package app.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.http.RequestParams;

/**
 * The text of one response, read from its stream in the response's charset.
 */
public final class HttpResult {
    public String body;

    public final String readResponse(RequestParams headers, InputStream in, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        body = out.toString(charset);
        return body;
    }
}
