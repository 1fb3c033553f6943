/*
 * Builds a URL query string from the QueryParam values stored in params, encoding values with a
 * charset chosen at construction. toString joins trimmed name=value pairs with '&' in HashMap
 * iteration order, which is unspecified.
 */
package app.media3;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;

public final class QueryBuilder {
    public final String charset;
    public final HashMap params;

    /**
     * Falls back to UTF-8 when the name is null, unsupported or malformed. Charset.isSupported
     * throws for illegal names, and the catch turns that into false.
     */
    public QueryBuilder(String charsetName) {
        boolean supported;
        if (charsetName != null) {
            try {
                supported = Charset.isSupported(charsetName);
            } catch (Exception e) {
                supported = false;
            }
        } else {
            supported = false;
        }
        if (!supported) {
            charsetName = "UTF-8";
        }
        this.charset = charsetName;
        this.params = new HashMap();
        new HashMap();
    }

    @Override
    public final String toString() {
        HashMap map = this.params;
        // An empty map gives the empty string, and no '?' is ever added.
        if (map.isEmpty()) {
            return "";
        }
        int capacity = map.size() * 20;
        StringBuilder sb = new StringBuilder(capacity);
        for (QueryParam param : (Collection<QueryParam>) map.values()) {
            String name = param.name.trim();
            String value = param.value.trim();
            // Values are URL-encoded unless the parameter is an EnabledFlag whose enabled is
            // false; names are never encoded. For example, with UTF-8 the value "a b&c" becomes
            // "a+b%26c".
            if (!(param instanceof EnabledFlag) || ((EnabledFlag) param).enabled) {
                try {
                    value = URLEncoder.encode(value, this.charset);
                } catch (UnsupportedEncodingException ignored) {
                    // keep the raw value
                }
            }
            // A separator goes before every pair except the first, judged by whether the builder
            // already holds text.
            sb.append(sb.length() > 0 ? "&" : "");
            sb.append(name);
            sb.append('=');
            sb.append(value);
        }
        return sb.toString();
    }
}
