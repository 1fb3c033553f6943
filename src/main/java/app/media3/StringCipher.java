/*
 * Hex-encoded string encryption helpers over MarketUtils AES calls with a hex key. encrypt returns
 * the hex of whatever aesEncryptWithRandomIv yields. decrypt passes the decoded prefix as
 * aesDecrypt's third argument, or an empty array for shorter input, hex-decodes the rest and reads
 * the result as UTF-8.
 */
package app.media3;

import android.util.Pair;

import app.audio4.AudioUtils;
import app.download.MarketUtils;
import com.welsalia.common.util.HexUtil;

import java.nio.charset.Charset;

public final class StringCipher {
    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static String decrypt(String str, String str2) {
        Pair pair;
        // Input of 32 or more characters carries a 32-character prefix that is decoded on its own.
        if (str == null || str.length() < 32) {
            pair = new Pair(new byte[0], str);
        } else {
            String str3 = str.substring(32);
            pair = new Pair(AudioUtils.hexToBytes(str.substring(0, 32)), str3);
        }
        return new String(MarketUtils.aesDecrypt(AudioUtils.hexToBytes((String) pair.second), AudioUtils.hexToBytes(str2), (byte[]) pair.first), UTF8);
    }

    public static String encrypt(String str, String str2) {
        return HexUtil.toHex(MarketUtils.aesEncryptWithRandomIv(str.getBytes(UTF8), AudioUtils.hexToBytes(str2)));
    }
}
