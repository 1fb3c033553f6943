/*
 * Encrypts and decrypts short UTF-8 texts with AES-256-GCM under a key-store alias. encrypt
 * returns the hex of the iv followed by the hex of the cipher text with its tag, and decrypt
 * splits that string after the first 24 hex characters. Empty input and any exception both give
 * "".
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import app.audio4.AudioUtils;

/**
 * Encrypts short texts with an AES key of the Android key store, kept under an alias and made on
 * first use (AES-GCM; the result is the hex of the 12-byte iv and the cipher text). Any failure, as
 * on a host without a key store, gives "".
 */
public final class KeyCipher {

    /**
     * Loads AndroidKeyStore on every call. An absent alias gets a new 256-bit AES key for GCM
     * without padding, stored under that alias so later calls load the same key.
     */
    private static SecretKey key(String alias) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setKeySize(256)
                    .build());
            return generator.generateKey();
        }
        return (SecretKey) keyStore.getKey(alias, null);
    }

    public static String encrypt(String alias, String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(alias));
            // The key store chooses a random iv here. It is kept in front of the cipher text
            // because decrypt needs it.
            byte[] iv = cipher.getIV();
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            return AudioUtils.bytesToHex(iv) + AudioUtils.bytesToHex(sealed);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String alias, String hex) {
        // 24 hex characters hold only the 12-byte iv, so a string of that length or shorter
        // carries no cipher text.
        if (TextUtils.isEmpty(hex) || hex.length() <= 24) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // 128 is the tag length in bits. A wrong key or altered text fails the tag check, and
            // the catch turns that into "".
            cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(128, AudioUtils.hexToBytes(hex.substring(0, 24))));
            return new String(cipher.doFinal(AudioUtils.hexToBytes(hex.substring(24))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
