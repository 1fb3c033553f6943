/*
 * Holds default HTTP settings: 15,000 ms for read and write timeouts and the UTF-8 charset name.
 */
package app.util;

import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

public final class HttpDefaults {

    public static final int DEFAULT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15L);

    @Deprecated
    public final int readTimeoutMs = DEFAULT_TIMEOUT_MS;

    /**
     * Field initializers run in order, so readTimeoutMs is already set when copied here.
     */
    @Deprecated
    public final int writeTimeoutMs = readTimeoutMs;

    public final String charsetName = "UTF-8";

    public HttpDefaults() {
        try {
            Charset.isSupported("UTF-8");
        } catch (Exception ignored) {
        }
    }
}
