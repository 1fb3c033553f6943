/*
 * Keeps one AES work key in the SharedPreferences file "AesKeyPref" and returns its raw bytes.
 * getAesKey first makes sure a random key string is stored. It then decrypts the stored work key
 * with the root key, or, when none is stored, generates a 128-bit key, encrypts it under AES/CBC
 * with a random IV and saves that form. An empty result clears the stored work key for one more
 * attempt. All members are static and share the retry counter and the two preference-key tables.
 */
package app.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import app.audio4.AudioUtils;
import util.StringUtils2;
import com.welsalia.base.arch.list.ListUtils;
import app.common.AppHelper;
import app.crypto2.SecureRandomUtil;
import util.log.LogUtil;
import prefs.PrefsProvider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyManager {

    /**
     * Reset to 0 at the start of each getAesKey call, so the retry branch runs at most once per
     * call.
     */
    public static int retryCount;
    public static final SparseArray<String> randomKeyPrefs;
    public static final SparseArray<String> workKeyPrefs;

    static {
        retryCount = 0;
        randomKeyPrefs = new SparseArray<String>(1);
        randomKeyPrefs.put(1, "AES_RANDOM_COMMON");
        workKeyPrefs = new SparseArray<String>(1);
        workKeyPrefs.put(1, "AES_EN_WORKKEY_COMMON");
    }

    public static byte[] getAesKey() {
        retryCount = 0;
        // 获取随机密钥
        String randomKey = getRandomKey();

        // 计算 SHA-256 摘要，结果未被使用
        getAesKeySha256(randomKey, null);

        // 根密钥
        byte[] rootKey = new byte[0];

        // 读取工作密钥，不存在时生成并保存
        byte[] workKey = getOriginKey(rootKey);

        // 如果工作密钥无效且未超过重试次数，则清除已保存的工作密钥并重新获取
        if ((workKey == null || workKey.length == 0) && retryCount < 1) {
            // An empty stored value makes getOriginKey treat the work key as absent, so the second
            // attempt generates and stores a new key instead of decrypting the same value again.
            putPrefString(workKeyPrefs.get(1), "");
            workKey = getOriginKey(rootKey);
            retryCount++;
        }

        return workKey;
    }

    /**
     * Returns the stored random key string, or on first use creates one from SecureRandomUtil
     * bytes, saves it under the slot-1 key and returns it.
     */
    private static String getRandomKey() {
        String prefName = "AesKeyPref";

        String result = "";
        // 如果结果为空，尝试从 SharedPreferences 中获取随机密钥
        if (TextUtils.isEmpty(result)) {
            String prefKey = randomKeyPrefs.get(1);
            String defaultValue = "";

            // 获取存储的随机密钥
            String randomKey = AudioUtils.getPreferenceString(prefName, prefKey, defaultValue);

            // 如果随机密钥为空，生成新的随机密钥并存储
            if (TextUtils.isEmpty(randomKey)) {
                String encodedKey = StringUtils2.encodeToString(SecureRandomUtil.randomBytes());
                putPrefString(randomKeyPrefs.get(1), encodedKey);
                result = encodedKey;
                return result;
            }

            // 解码后重新编码已保存的随机密钥
            byte[] decodedKey = StringUtils2.decodeFromString(randomKey);
            // The stored text is decoded and encoded again, so the result is the StringUtils2
            // encoding of the stored bytes.
            result = StringUtils2.encodeToString(decodedKey);
        }

        // 返回最终的密钥结果
        return result;
    }

    /**
     * Hashes the two strings joined and taken as UTF-8, where a null argument joins as "null";
     * logs and returns null if the digest is unavailable.
     */
    private static byte[] getAesKeySha256(String serverKey, String otherKeyString) {
        // 初始化 SHA-256 消息摘要
        MessageDigest messageDigestTemp = null;
        byte[] digestArray = null;
        try {
            messageDigestTemp = MessageDigest.getInstance("SHA256");
            digestArray = messageDigestTemp.digest(AppHelper.stringToUtf8Bytes(serverKey + otherKeyString));
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException("KeyGen", e);
        }
        return digestArray;
    }

    /**
     * Decrypts the stored work key with rootKey, or, when none is stored, generates a key,
     * persists only its encrypted form and returns the plain key bytes.
     */
    private static byte[] getOriginKey(byte[] rootKey) {
        byte[] result;
        String str = "";
        if (!TextUtils.isEmpty(str)) {
            result = ListUtils.decrypt(StringUtils2.transform(AppHelper.stringToUtf8Bytes(str)), rootKey);
        } else {
            String encryWorkKey = AudioUtils.getPreferenceString("AesKeyPref", workKeyPrefs.get(1), "");
            if (TextUtils.isEmpty(encryWorkKey)) {
                result = getOriginRandomKey();
                byte[] encryWorkKeyByte = generateEncWorkKey(result, rootKey);

                putPrefString(workKeyPrefs.get(1), StringUtils2.encodeToString(encryWorkKeyByte));
            } else {
                result = ListUtils
                    .decrypt(StringUtils2.transform(AppHelper.stringToUtf8Bytes(encryWorkKey)), rootKey);
            }
        }
        return result;
    }

    /**
     * apply() updates memory at once and writes to disk in the background; a null preferences
     * object skips the write and an exception is only logged, so the caller is never told of a
     * failure.
     */
    private static void putPrefString(String key, String value) {
        try {
            SharedPreferences preferences = PrefsProvider.getPreferences("AesKeyPref");
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(key, value);
                editor.apply();
            }
        } catch (Exception e) {
            LogUtil.logException("put failed.", e);
        }
    }

    /**
     * A successful call returns 16 bytes; if AES key generation is unavailable it logs and returns
     * an empty array.
     */
    private static byte[] getOriginRandomKey() {
        byte[] result = new byte[0];
        KeyGenerator keyGen;
        try {
            keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(128);
            SecretKey secretKey = keyGen.generateKey();
            result = secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.logException("KeyGen", e);
        }
        return result;
    }

    /**
     * Returns the IV followed by the ciphertext, or an empty array when originKey is null or
     * empty, workKey is empty, originKey exceeds 128 bytes, or the cipher step throws.
     */
    private static byte[] generateEncWorkKey(byte[] originKey, byte[] workKey) {
        byte[] resultKey = new byte[0];
        if (originKey != null && originKey.length != 0 && workKey.length != 0) {
            int payloadSize = 128; // 有效负载大小
            if (originKey.length <= payloadSize) {
                // Layout: byte 0 is 0, byte 1 holds the key length, the key starts at offset 128
                // and every other byte stays zero; a 16-byte key fills bytes 128 to 143 and sets
                // byte 1 to 16.
                byte[] originKeyNew = new byte[256]; // 新的 256 字节数组
                System.arraycopy(originKey, 0, originKeyNew, 128, originKey.length); // 复制原始密钥数据

                // 设置字节0和1
                originKeyNew[0] = 0; // 设置字节0
                originKeyNew[1] = (byte) originKey.length; // 设置字节1为原始密钥长度

                byte[] randomBytes = SecureRandomUtil.randomBytes(); // 生成随机字节
                IvParameterSpec iv = new IvParameterSpec(randomBytes);
                SecretKeySpec keySpec = new SecretKeySpec(workKey, "AES"); // 使用传入的密钥创建 SecretKey

                try {
                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

                    // 使用Cipher的doFinal方法加密新的数据
                    byte[] encryptedData = cipher.doFinal(originKeyNew);

                    // 将IV与加密数据连接在一起
                    resultKey = ListUtils.concat(randomBytes, encryptedData);
                } catch (NoSuchAlgorithmException e) {
                    LogUtil.logException("NoSuchAlgorithmException", e);
                } catch (NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException
                    | BadPaddingException | InvalidAlgorithmParameterException e) {
                    LogUtil.logException("KeyGen", e);
                } catch (Exception e) {
                    LogUtil.logException("KeyGen", e);
                }
            }
        }
        return resultKey;
    }
}
