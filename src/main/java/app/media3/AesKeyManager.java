/*
 * Returns the app's AES work key and keeps its state in the "AesKeyPref" preferences, under the
 * names held at index 1 of randomKeyNames and workKeyNames. loadAesKey first makes sure a random
 * value is stored, creating and saving one on first use. It then either decrypts the stored work
 * key or generates a fresh 128-bit key, places it in a 256-byte block, encrypts that block with
 * AES/CBC under a random IV and saves the result. If no usable key comes out, the stored work key
 * entry is cleared and the method calls itself once more, with retryCount allowing only one nested
 * attempt.
 */
package app.media3;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import util.StringUtils2;
import app.sync.AppUtil;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyManager {
    /**
     * Depth of the nested retry in loadAesKey. It is raised before the recursive call and lowered
     * in a finally block, so it is back to its earlier value when the outer call returns. Because
     * it is static, every caller shares it.
     */
    public static int retryCount;
    /**
     * Preference key names, read only at index 1; the static block puts one entry in each array.
     */
    public static final SparseArray<String> randomKeyNames = new SparseArray<>(1);
    public static final SparseArray<String> workKeyNames = new SparseArray<>(1);

    static {
        randomKeyNames.put(1, "AES_RANDOM_COMMON");
        workKeyNames.put(1, "AES_EN_WORKKEY_COMMON");
        retryCount = 0;
    }

    /**
     * Failures along the way are logged and replaced by empty arrays instead of being thrown, so
     * the result can be empty when both attempts fail.
     */
    public static byte[] loadAesKey() {
        String randomValue;
        if (TextUtils.isEmpty(null)) {
            String storedRandom = MediaHelper.getPrefString("AesKeyPref", randomKeyNames.get(1), "");
            // On first use, random bytes are created and saved as Base64. editor.apply() writes
            // asynchronously, so the value is visible in memory at once but may not be on disk
            // yet.
            if (TextUtils.isEmpty(storedRandom)) {
                randomValue = AppUtil.base64Encode(SecureRandomUtil.randomBytes());
                String randomName = randomKeyNames.get(1);
                try {
                    SharedPreferences preferences = PrefsHelper.getPrefs("AesKeyPref");
                    // getPrefs returns null when the context is missing for a protected name. In
                    // that case nothing is saved, and the next call finds no stored value and
                    // creates a new one.
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(randomName, randomValue);
                        editor.apply();
                    }
                } catch (Exception e) {
                    LogUtils.logError("put failed.", e);
                }
            } else {
                // The stored value is decoded and then re-encoded, and flag 0 is Base64.DEFAULT. A
                // decode failure is logged and leaves an empty byte array instead of aborting the
                // method.
                byte[] randomBytes;
                try {
                    randomBytes = Base64.decode(storedRandom, 0);
                } catch (Exception e) {
                    StringUtils2.logException(e, new StringBuilder().append(e.getClass().getSimpleName()).append(" , message2 : "));
                    randomBytes = new byte[0];
                }
                randomValue = AppUtil.base64Encode(randomBytes);
            }
        } else {
            randomValue = null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA256");
            messageDigest.digest(MediaHelper.stringToBytes(randomValue + (String) null));
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logError("KeyGen", e);
        }
        byte[] rootKey = new byte[0];
        try {
            if (false) {
                throw (InvalidKeyException) null;
            }
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            rootKey = new byte[0];
        } catch (InvalidKeyException | NoSuchAlgorithmException e) {
            LogUtils.logError("KeyGen", e);
        }
        byte[] workKey;
        if (!TextUtils.isEmpty(null)) {
            workKey = MediaHelper.decryptAes(AppUtil.base64Decode(MediaHelper.stringToBytes(null)), rootKey);
        } else {
            String storedWorkKey = MediaHelper.getPrefString("AesKeyPref", workKeyNames.get(1), "");
            if (TextUtils.isEmpty(storedWorkKey)) {
                try {
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                    keyGenerator.init(128);
                    workKey = keyGenerator.generateKey().getEncoded();
                } catch (NoSuchAlgorithmException e) {
                    LogUtils.logError("KeyGen", e);
                    workKey = new byte[0];
                }
                byte[] encryptedWorkKey = new byte[0];
                // Encryption runs only when both keys are non-empty and the work key is at most
                // 128 bytes, so that it fits in the upper half of the block. Otherwise
                // encryptedWorkKey stays empty, and that empty value is what gets stored.
                if (workKey != null && workKey.length != 0 && rootKey.length != 0 && workKey.length <= 128) {
                    // 256-byte block: length in byte 1, key bytes from offset 128
                    byte[] block = new byte[256];
                    // For the 16-byte key produced by init(128), bytes 128 to 143 hold the key and
                    // block[1] becomes 16; every other byte stays zero.
                    System.arraycopy(workKey, 0, block, 128, workKey.length);
                    block[0] = 0;
                    block[1] = (byte) workKey.length;
                    byte[] iv = SecureRandomUtil.randomBytes();
                    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                    SecretKeySpec secretKeySpec = new SecretKeySpec(rootKey, "AES");
                    try {
                        // The plaintext is 256 bytes, a whole number of 16-byte AES blocks, so
                        // PKCS7 adds a full padding block and doFinal returns 272 bytes. The IV is
                        // placed in front so it is stored along with the ciphertext. Mode 1 is
                        // Cipher.ENCRYPT_MODE.
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                        cipher.init(1, secretKeySpec, ivParameterSpec);
                        encryptedWorkKey = MediaHelper.concatBytes(iv, cipher.doFinal(block));
                    } catch (NoSuchAlgorithmException e) {
                        LogUtils.logError("NoSuchAlgorithmException", e);
                    } catch (NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
                        LogUtils.logError("KeyGen", e);
                    } catch (Exception e) {
                        LogUtils.logError("KeyGen", e);
                    }
                }
                // This call returns the freshly generated key in plain form; only its encrypted
                // form is saved.
                String workKeyName = workKeyNames.get(1);
                String encodedWorkKey = AppUtil.base64Encode(encryptedWorkKey);
                try {
                    SharedPreferences preferences = PrefsHelper.getPrefs("AesKeyPref");
                    if (preferences != null) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(workKeyName, encodedWorkKey);
                        editor.apply();
                    }
                } catch (Exception e) {
                    LogUtils.logError("put failed.", e);
                }
            } else {
                // This reverses the storage step: the saved text is Base64-decoded and passed to
                // decryptAes together with rootKey.
                workKey = MediaHelper.decryptAes(AppUtil.base64Decode(MediaHelper.stringToBytes(storedWorkKey)), rootKey);
            }
        }
        // A null or empty key triggers one retry, and the stored work key is blanked first so the
        // nested call takes the generate path. Inside that call retryCount is already 1, so a
        // second failure is returned as it is instead of recursing again.
        if ((workKey == null || workKey.length == 0) && retryCount < 1) {
            String workKeyName = workKeyNames.get(1);
            try {
                SharedPreferences preferences = PrefsHelper.getPrefs("AesKeyPref");
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(workKeyName, "");
                    editor.apply();
                }
            } catch (Exception e) {
                LogUtils.logError("put failed.", e);
            }
            // The nested result is returned by this call.
            retryCount++;
            try {
                workKey = loadAesKey();
            } finally {
                retryCount--;
            }
        }
        return workKey;
    }
}
