package random;

import java.security.SecureRandom;

/**
 * Random bytes and random hex text from one shared SecureRandom.
 */
public final class SecureRandomUtils {

    /** whether the strong generator is asked for; switched off by the reporter's start */
    public static boolean enabled = true;

    private static SecureRandom random;

    private static synchronized SecureRandom random() {
        if (random == null) {
            random = new SecureRandom();
        }
        return random;
    }

    public static byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        random().nextBytes(bytes);
        return bytes;
    }

    /** length hex digits */
    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (byte b : randomBytes((length + 1) / 2)) {
            builder.append(String.format("%02x", b));
        }
        return builder.substring(0, length);
    }
}
