package app.net2;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets the kit reads and writes.
 */
public final class CharsetConstants {
    public static final Charset UTF8 = StandardCharsets.UTF_8;
}
