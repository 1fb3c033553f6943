// Stand-in for the APM monitor SDK: its HTTP sender. The body goes to the local replacement server (setting
// "apm.url", e.g. http://127.0.0.1:PORT) under the original path and query; with no setting
// nothing is sent.
package com.bytedance.b.iz.l;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public final class iz {
    /** whether the device runs MIUI, as the caller found it */
    public static boolean a_6;

    public enum b {
        GZIP, NONE
    }

    public static int b(String url, byte[] body, b compress, boolean post) throws IOException {
        String base = System.getProperty("apm.url");
        if (base == null || base.isEmpty()) {
            return -1;
        }
        URI original = URI.create(url);
        String target = base + original.getRawPath() + (original.getRawQuery() == null ? "" : "?" + original.getRawQuery());
        byte[] payload = body;
        if (compress == b.GZIP) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
                gzip.write(body);
            }
            payload = bytes.toByteArray();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                if (compress == b.GZIP) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(payload);
                }
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
