/*
 * Builds log text for one HTTP request from its HttpRequest config and RequestParams: header maps,
 * the response charset, a method-prefixed line, and a summary of retries, time spent, trace id,
 * body size and status. Callers pass their own StringBuilder into appendLine and appendTimings,
 * then hand it to logChunks, which walks the text in 1024-character slices. charsetOf and the
 * header helpers read only the config and the response and change no fields.
 */
package request;

import com.huawei.hms.network.httpclient.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.welsalia.base.arch.list.ListUtils;
import core.HttpHeader;
import app.media3.StreamTextReader;
import net.jalvovia.HttpRequest;
import app.log.LogUtils;
import app.http.RequestParams;
import util.Casts;

public final class HttpLogUtil {

    /**
     * Platform line separator, written after each line by appendLine.
     */
    public static final String lineSeparator = System.getProperty("line.separator");

    public boolean enabled = true;
    public final HttpRequest config;
    public final RequestParams requestInfo;
    public final ArrayList pending;
    public final ArrayList sent;

    public HttpLogUtil(HttpRequest config, RequestParams info) {
        this.config = config;
        requestInfo = info;
        pending = new ArrayList();
        sent = new ArrayList();
    }

    /**
     * Collapses config.headers into a map and returns its toString; when two headers share a name
     * the later one wins, because HashMap.put replaces the earlier value.
     */
    public final String headersToString() {
        HashMap<String, String> map = new HashMap<>();
        for (HttpHeader header : (ArrayList<HttpHeader>) config.headers) {
            map.put(header.name, header.value);
        }
        return map.toString();
    }

    /**
     * Takes the charset from the first Content-Type value. It falls back to
     * config.requestConfig.charset when there is no value, when the name is unsupported, or when
     * Charset.isSupported throws on an illegal name.
     */
    public final String charsetOf(Response<String> response) {
        String charsetStr = null;
        List<String> listCharset = (List<String>) response.getHeaders().get("Content-Type");
        if (listCharset != null && listCharset.size() > 0 && !ListUtils.isEmpty(listCharset.get(0))) {
            // For "text/html; charset=utf-8" indexOf gives 11, and adding the 8 characters of
            // "charset=" gives 19, so the substring is "utf-8".
            int index = listCharset.get(0).indexOf("charset=") + 8;
            charsetStr = listCharset.get(0);
            if (!ListUtils.isEmpty(charsetStr)) {
                try {
                    charsetStr = charsetStr.substring(index);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }
        // Starts as broken, so a missing header and a thrown IllegalCharsetNameException both lead
        // to the fallback.
        boolean isBroken = true;
        if (charsetStr != null) {
            try {
                isBroken = !Charset.isSupported(charsetStr);
            } catch (Exception ignored) {
            }
        }
        if (isBroken) {
            charsetStr = config.requestConfig.charset;
        }
        return charsetStr;
    }

    /**
     * Synchronized, so concurrent callers walk their text one at a time. The loop runs length/1024
     * + 1 times: 2500 characters give [0,1024), [1024,2048) and [2048,2500), while exactly 2048
     * characters end with an empty slice [2048,2048).
     */
    public synchronized final void logChunks(StringBuilder output) {
        String destData = output.toString();
        int chunkCount = destData.length() / 1024;
        for (int i = 0; i <= chunkCount; i++) {
            int max = 1024 * (i + 1);
            // Clamps the last slice to the text length so that substring stays in range.
            if (max > destData.length()) {
                max = destData.length();
            }
            if (!ListUtils.isEmpty(destData)) {
                try {
                    destData.substring(i * 1024, max);
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
            int level = LogUtils.logLevel;
        }
    }

    /**
     * Writes the request method, a space, the line and the platform separator into the caller's
     * builder.
     */
    public final void appendLine(StringBuilder output, String line) {
        output.append(config.method);
        output.append(" ");
        output.append(line);
        output.append(HttpLogUtil.lineSeparator);
        int level = LogUtils.logLevel;
    }

    /**
     * startNt must come from System.currentTimeMillis, because the time spent is measured against
     * that clock. With attempts 3 the text gets "retried 2 times,"; with attempts of 1 or less no
     * retry part is written.
     */
    public final <T> void appendTimings(StringBuilder output, StreamTextReader reader, long startNt, int attempts, int statusCode) {
        int level = LogUtils.logLevel;
        if (attempts > 1) {
            output.append("HttpClient: ");
            output.append("retried ");
            output.append(attempts - 1);
            output.append(" times,");
        }
        long spendTm = System.currentTimeMillis() - startNt;
        output.append("HttpClient: ");
        output.append("and spent ");
        output.append(spendTm);
        output.append(" ms,");
        // add id
        output.append(" id: ").append(config.listener.getInstanceId()).append(",");
        // add x-traceId
        String xTraceId = (String) Casts.castIfInstance(String.class, requestInfo.get("x-traceId"));
        // A missing or non-String x-traceId value is written as an empty string.
        if (null == xTraceId) {
            xTraceId = "";
        }
        output.append(" x-traceId: ").append(xTraceId);
        // add body size
        output.append("，").append(" response body size: ").append(reader.text == null ? 0 : reader.text.length()).append(",");
        output.append("Httpcode: ").append(statusCode).append(".");
    }

    /**
     * Same collapse as headersToString, but returns the map itself; a duplicate name keeps its
     * last value.
     */
    public final HashMap headersMap() {
        HashMap<String, String> map = new HashMap<>();
        for (HttpHeader header : (ArrayList<HttpHeader>) config.headers) {
            map.put(header.name, header.value);
        }
        return map;
    }
}
