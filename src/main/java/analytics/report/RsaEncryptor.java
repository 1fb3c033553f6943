/*
 * Encrypts bytes with an RSA public key using OAEP with SHA-1 and MGF1 padding, returning an empty
 * array instead of throwing on a null key or any caught cipher failure.
 */
package analytics.report;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class RsaEncryptor {
    public static final int DEFAULT_MODE;

    static {
        // DEFAULT_MODE is always 0, and the UTF-8 lookup result is not kept.
        DEFAULT_MODE = 0;
        Charset.forName("UTF-8");
    }

    public static byte[] encrypt(PublicKey publicKey, byte[] data) {
        byte[] empty = new byte[0];
        try {
            if (publicKey == null) {
                throw new UnsupportedEncodingException("The loaded public key is null");
            }
            Cipher instance = Cipher.getInstance("RSA/ECB/OAEPWITHSHA-1ANDMGF1PADDING");
            // Mode 1 is Cipher.ENCRYPT_MODE; doFinal handles a single RSA block, so data too long
            // for the key ends in IllegalBlockSizeException and an empty result.
            instance.init(1, publicKey);
            return instance.doFinal(data);
        } catch (UnsupportedEncodingException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            return empty;
        }
    }
}
