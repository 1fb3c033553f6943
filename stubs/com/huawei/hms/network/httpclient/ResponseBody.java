// Stand-in for the HMS Network Kit response body, over an OkHttp body.
package com.huawei.hms.network.httpclient;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class ResponseBody implements Closeable {
    private final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public byte[] bytes() throws IOException {
        return body.bytes();
    }

    public String string() throws IOException {
        return body.string();
    }

    public InputStream getInputStream() {
        return body.byteStream();
    }

    public long getContentLength() {
        return body.contentLength();
    }

    public String getContentType() {
        okhttp3.MediaType type = body.contentType();
        return type == null ? null : type.toString();
    }

    @Override
    public void close() {
        body.close();
    }
}
