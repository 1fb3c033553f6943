/*
 * Bundles a request, a closeable response and a caller context. When the response is an HMS
 * httpclient Response, it also copies that response's headers into a map keyed by lower-cased
 * names, so header lookups ignore case.
 */
package download.callback;

import com.huawei.hms.network.httpclient.Response;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ResponseWrapper<R extends com.huawei.hms.network.file.api.a_2, C, T extends Closeable> {
    public final R request;
    public final T response;
    public final C context;
    /**
     * Stays null unless the response is a Response, and is empty when that response has no
     * headers.
     */
    public HashMap lowerHeaders;
    public final HashMap extras;

    public ResponseWrapper(com.huawei.hms.network.file.api.a_2 request, Closeable response, Object context) {
        this.extras = new HashMap();
        // These casts are unchecked, so a wrongly typed argument only fails later, where a field
        // is used as R, T or C.
        this.request = (R) request;
        this.response = (T) response;
        this.context = (C) context;
        if (this.response != null && this.response instanceof Response) {
            Map headers = ((Response) this.response).getHeaders();
            this.lowerHeaders = new HashMap();
            if (headers != null && !headers.isEmpty()) {
                // header names are stored in lower case
                for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                    // Locale.ROOT keeps lower-casing independent of the device locale; names that
                    // differ only in case collapse to one key, and whichever entry is iterated
                    // last wins.
                    String key = ((String) entry.getKey()).toLowerCase(Locale.ROOT);
                    this.lowerHeaders.put(key, entry.getValue());
                }
            }
        }
    }
}
