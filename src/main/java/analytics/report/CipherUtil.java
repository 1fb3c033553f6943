/*
 * Decrypts a hex string whose first 32 hex characters are the IV, using an AES helper and a hex
 * key, and decodes the plain bytes as UTF-8.
 */
package analytics.report;

import app.audio4.AudioUtils;
import app.download.MarketUtils;

import java.nio.charset.Charset;

public final class CipherUtil {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    // the first 32 hex characters hold the IV, the rest is the cipher text
    public static String decrypt(String data, String keyHex) {
        byte[] iv;
        String cipherHex;
        // Null input, or input shorter than 32 characters, gets an empty IV and is passed whole as
        // cipher text.
        if (data == null || data.length() < 32) {
            iv = new byte[0];
            cipherHex = data;
        } else {
            String ivHex = data.substring(0, 32);
            cipherHex = data.substring(32);
            iv = AudioUtils.hexToBytes(ivHex);
        }
        return new String(MarketUtils.aesDecrypt(AudioUtils.hexToBytes(cipherHex), AudioUtils.hexToBytes(keyHex), iv), UTF8);
    }
}
