// Stand-in for the Network Kit's OkHttp fork request (the kit is not served): a web socket's URL (ws/wss read as
// http/https by the kit's WebSocketUrl), parsed by OkHttp.
package app.net2;

import okhttp3.HttpUrl;

public final class WebSocketRequest {
    public final Url url;

    public WebSocketRequest(String url) {
        this.url = new Url(HttpUrl.get(new WebSocketUrl(url).url));
    }

    public static final class Url {
        public final HttpUrl httpUrl;

        Url(HttpUrl httpUrl) {
            this.httpUrl = httpUrl;
        }

        /** the URL with its user, password, path and query left out (for names and logs) */
        public String describe() {
            return httpUrl.redact();
        }
    }
}
