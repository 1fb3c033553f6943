/*
 * Describes one HTTP request: the constructor fixes method and URL, builds default headers and two
 * parameter converters, and addHeader appends name-value pairs to headerPairs.
 */
package app.http;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.common.network.http.ability.component.http.transport.constants.HttpMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import app.util.DelayTracker;
import app.util.HttpDefaults;
import app.util.NameValuePair;
import app.util.ParamConverter;

import com.huawei.hms.network.httpclient.RequestBody;

public final class HttpRequest {
    public final HttpMethod method;
    public final String url;
    public final HttpDefaults headers;
    public boolean keepAlive;
    public boolean redirectEnabled;
    public String contentType;
    public RequestBody config;
    public DelayTracker listener;
    public final ArrayList headerPairs;
    public final ParamConverter primaryValues;
    public final ParamConverter secondaryValues;
    public boolean hasBody;

    public HttpRequest(HttpMethod method, String url) {
        this.redirectEnabled = false;
        new HashMap();
        this.method = method;
        this.url = url;
        this.headers = new HttpDefaults();
        this.headerPairs = new ArrayList();
        // Both converters read the charset from headers, so headers must be built first.
        this.primaryValues = new ParamConverter(headers.charsetName);
        this.secondaryValues = new ParamConverter(headers.charsetName);
        if (url != null) {
            (!TextUtils.isEmpty(url) ? url.toLowerCase(Locale.US) : url).startsWith("https");
        }
        // keepAlive is still its default false here, so every new request gets Connection: Close;
        // setting it later does not remove that header.
        if (!keepAlive) {
            addHeader("Connection", "Close");
        }
    }


    /**
     * Pairs are only appended, so a repeated name keeps both entries in insertion order.
     */
    public final void addHeader(String name, String value) {
        NameValuePair pair = new NameValuePair(name, value);
        this.headerPairs.add(pair);
    }
}
