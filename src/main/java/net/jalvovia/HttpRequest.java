/*
 * Holds one outgoing HTTP request: its method, URL, header list and optional JSON body. A
 * per-request HttpConfig supplies the charset given to both the request writer and the response
 * reader.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import core.HttpHeader;
import app.media3.HttpConfig;
import app.util.DelayTracker;
import app.media3.QueryBuilder;

public final class HttpRequest {
    public final HttpConfig requestConfig;

    public final HttpMethod method;

    public final String url;

    public final ArrayList headers;

    public DelayTracker listener;

    public Object callback;

    // JSON body; null sends none
    public String body;

    public boolean keepAlive;

    public final QueryBuilder requestWriter;

    public final QueryBuilder responseReader;

    public HttpRequest(HttpMethod method, String url) {
        new HashMap<>();
        this.method = method;
        this.url = url;
        requestConfig = new HttpConfig();
        headers = new ArrayList<>();
        requestWriter = new QueryBuilder(requestConfig.charset);
        responseReader = new QueryBuilder(requestConfig.charset);
        boolean isHttps = url == null ? false : (TextUtils.isEmpty(url) ? url : url.toLowerCase(Locale.US)).startsWith("https");
        // keepAlive still has its default false here, so every new request carries "Connection:
        // Close"; setting keepAlive afterwards leaves that header in place.
        if (!keepAlive) {
            addHeader("Connection", "Close");
        }
    }

    /**
     * Headers are appended in call order, and a repeated key adds another entry.
     */
    public final void addHeader(String key, String value) {
        HttpHeader httpHeader = new HttpHeader(key, value);
        headers.add(httpHeader);
    }

}
