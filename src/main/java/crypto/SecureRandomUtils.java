package crypto;

import java.security.SecureRandom;

/**
 * Random bytes and strings for keys and ivs.
 */
public final class SecureRandomUtils {
    /** Set by the analytics setup; the generator is the same either way. */
    public static volatile boolean enabled = true;

    private static final SecureRandom RANDOM = new SecureRandom();

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return bytes;
    }

    /** Hex digits of length / 2 random bytes. */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder();
        for (byte b : randomBytes((length + 1) / 2)) {
            builder.append(String.format("%02x", b));
        }
        return builder.substring(0, length);
    }
}
