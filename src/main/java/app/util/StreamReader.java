/*
 * Reads a byte stream to the end and decodes it into a string, caching the result in text for
 * toString.
 */
package app.util;

import app.http.RequestParams;
import io.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 读取结果
 */
public abstract class StreamReader {
    public String text;

    public final String readStream(RequestParams requestParams, ByteArrayInputStream stream, String charsetName)
        throws IOException {
        // The caller's onReadStart hook runs before any reading.
        if (requestParams != null) {
            requestParams.onReadStart();
        }
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = null;
        String result;
        try {
            output = new ByteArrayOutputStream();
            while (true) {
                int read = stream.read(buffer);
                if (read == -1) {
                    break;
                }
                output.write(buffer, 0, read);
            }
            // An unknown charsetName throws UnsupportedEncodingException here; both streams are
            // still closed and text keeps its previous value.
            result = output.toString(charsetName);
        } finally {
            IoUtils.closeQuietly(stream);
            IoUtils.closeQuietly(output);
        }
        text = result;
        return result;
    }


    @Override
    public final String toString() {
        // Before any successful read this returns "0".
        return text == null ? String.valueOf(0) : text;
    }
}
