package kdf;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * PBKDF2 of a password and salt into a key of the given length in bytes (HMAC-SHA256 when sha256,
 * else HMAC-SHA1, which older systems have), 10000 rounds. null when the system lacks the
 * algorithm.
 */
public final class KeyDerivation {

    public static byte[] derive(char[] password, byte[] salt, int length, boolean sha256) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1");
            return factory.generateSecret(new PBEKeySpec(password, salt, 10000, length * 8)).getEncoded();
        } catch (Exception e) {
            return null;
        }
    }
}
