/*
 * Fixed HTTP settings: a 15-second timeout stored as 15000 ms in both timeout and legacyTimeout,
 * and the charset name UTF-8.
 */
package app.media3;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public final class HttpConfig {
    @Deprecated
    public final int legacyTimeout;
    public static final int DEFAULT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
    @Deprecated
    public final int timeout = DEFAULT_TIMEOUT_MS;

    public final String charset;

    public HttpConfig() {
        super();
        // Field initializers run before this body, so timeout is already 15000 here.
        legacyTimeout = timeout;
        try {
            Charset.isSupported("UTF-8");
        } catch (Exception ignored) {}
        charset = "UTF-8";
    }


}
