/*
 * Turns a WebSocket address into the HTTP form the network layer accepts, storing it only if it is
 * an http, https or grs URL and rejecting anything else.
 */
package app.net2;

import com.huawei.hms.framework.common.CheckParamUtils;
import com.huawei.hms.network.base.util.HttpUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public final class WebSocketUrl {
    public String url;

    public WebSocketUrl(String url) {
        new ArrayList<>();
        CheckParamUtils.checkNotNull(url, "url == null");
        // WebSocket schemes are mapped onto their HTTP counterparts.
        if (url.regionMatches(true, 0, "ws:", 0, 3)) {
            url = "http:" + url.substring("ws:".length());
        } else if (url.regionMatches(true, 0, "wss:", 0, 4)) {
            url = "https:" + url.substring("wss:".length());
        }
        // Any other scheme, or a null-checked string without one, ends in
        // IllegalArgumentException, and url stays unset.
        if (HttpUtils.isHttpOrGrsUrl(url)) {
            this.url = url;
            if (HttpUtils.isHttpUrl(url)) {
                try {
                    new URL(url);
                } catch (MalformedURLException e) {
                }
            }
        } else {
            throw new IllegalArgumentException("url not valid must be http://;https://;grs://");
        }
    }

    @Override
    public final String toString() {
        return super.toString();
    }
}
