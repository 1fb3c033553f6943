/*
 * Hands out 16 random bytes per call from one lazily created, shared SecureRandom.
 */
package app.media3;

import android.os.Build;
import app.log.LogUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class SecureRandomUtil {
    public static SecureRandom random;

    public static byte[] randomBytes() {
        byte[] bytes = new byte[16];
        try {
            if (random == null) {
                // getInstanceStrong exists from API 26; older releases use the SHA1PRNG algorithm.
                // A missing algorithm is only logged.
                if (Build.VERSION.SDK_INT >= 26) {
                    random = SecureRandom.getInstanceStrong();
                } else {
                    random = SecureRandom.getInstance("SHA1PRNG");
                }
            }
            random.nextBytes(bytes);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logInfo("" + e.getMessage());
        }
        return bytes;
    }
}
