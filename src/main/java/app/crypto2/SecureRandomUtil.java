/*
 * Fills a new 16-byte array from one shared SecureRandom, created on first call as the strong
 * instance on API 26 and later, else as SHA1PRNG.
 */
package app.crypto2;

import android.os.Build;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import util.log.LogUtil;

public final class SecureRandomUtil {

    public static SecureRandom random;

    public static byte[] randomBytes() {
        final byte[] bytes = new byte[16];
        try {
            if (random == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    random = SecureRandom.getInstanceStrong();
                } else {
                    random = SecureRandom.getInstance("SHA1PRNG");
                }
            }
            random.nextBytes(bytes);
        } catch (final NoSuchAlgorithmException e) {
            // The exception is only logged; the array is still returned, unfilled.
            LogUtil.logInfo("" + e.getMessage());
        }
        return bytes;
    }

}
