/*
 * Keeps a per-package secret key in shared-preference stores so the same key can be returned on
 * later runs. deriveAndStoreKey either decrypts the stored work key or, on first use, derives one
 * from a password and stores it encrypted. buildKeyMaterial supplies the AES key for both paths by
 * combining three persisted random parts with the device's ANDROID_ID, so it must give identical
 * output each time for stored work keys to decrypt. Every byte array is saved as Arrays.toString
 * text and read back with parseByteArray.
 */
package app.config4;

import app.download.HexChars;
import app.download.MarketUtils;
import app.media3.PrefsEditor;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import crypto.RootKeyDerivation;
import random.SecureRandomUtils;

import kdf.PasswordKeyDerivation;

import java.util.Arrays;

public final class SecretKeyStore {
    public final PrefsEditor workKeyStore;
    public final PrefsEditor rootKey1stStore;
    public final PrefsEditor rootKey2ndStore;
    public final PrefsEditor rootKey3rdStore;
    public final PrefsEditor rootIvStore;
    public final PrefsEditor workIvStore;
    public final Context context;

    /**
     * Each of the six stores gets its own name, picked by isEncryptEnable and suffixed with
     * packageName, so the two modes and different packages never share entries; the context is
     * kept for the ANDROID_ID lookup in buildKeyMaterial.
     */
    public SecretKeyStore(Context context, String packageName, boolean isEncryptEnable) {
        this.context = context;
        this.workKeyStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.work_key_config" : "com.huawei.hms.work_key_config") + "_" + packageName);
        this.workIvStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.work_iv_config" : "com.huawei.hms.work_iv_config") + "_" + packageName);
        this.rootKey1stStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.root_key_1st_config" : "com.huawei.hms.root_key_1st_config") + "_" + packageName);
        this.rootKey2ndStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.root_key_2nd_config" : "com.huawei.hms.root_key_2nd_config") + "_" + packageName);
        this.rootKey3rdStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.root_key_3rd_config" : "com.huawei.hms.root_key_3rd_config") + "_" + packageName);
        this.rootIvStore = new PrefsEditor(context,
                (isEncryptEnable ? "com.huawei.hms.license.root_iv_config" : "com.huawei.hms.root_iv_config") + "_" + packageName);
    }

    /**
     * Returns a 16-byte IV that is created once and then reused, so every caller after the first
     * gets the same bytes.
     */
    public byte[] getRootIv() {
        String rootIvString = this.rootIvStore.prefs.getString("C", "");

        if (rootIvString.isEmpty()) {
            byte[] rootIvBytes = SecureRandomUtils.randomBytes(16);

            // Saved as text like "[12, -7, ...]", which is the form parseByteArray expects.
            rootIvString = Arrays.toString(rootIvBytes);
            this.rootIvStore.editor.putString("C", rootIvString).apply();

            return rootIvBytes;
        }

        return parseByteArray(rootIvString);
    }

    /**
     * Returns the work key, creating and saving it on the first call; the password is only used
     * when no stored key exists.
     */
    public byte[] deriveAndStoreKey(String password) {

        String workKeyString = this.workKeyStore.prefs.getString("A", "");
        String workIvString = this.workIvStore.prefs.getString("B", "");

        // Both the encrypted key and its IV must be present, or a new key is derived and both
        // entries are overwritten.
        if (!workKeyString.isEmpty() && !workIvString.isEmpty()) {
            byte[] encryptKey = buildKeyMaterial();
            byte[] workKeyBytes = parseByteArray(workKeyString);
            byte[] workIvBytes = parseByteArray(workIvString);

            return MarketUtils.aesDecrypt(workKeyBytes, encryptKey, workIvBytes);
        }

        // The salt is fresh on every derivation and is not stored, so a key lost from storage
        // cannot be derived again from the password.
        byte[] someStaticSalt = SecureRandomUtils.randomBytes(16);
        char[] passwordCharArray = password.toCharArray();
        byte[] key;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            key = PasswordKeyDerivation.derive(
                    passwordCharArray,
                    someStaticSalt,
                    256,
                    true);
        } else {
            key = PasswordKeyDerivation.derive(
                    passwordCharArray,
                    someStaticSalt,
                    256,
                    false);
        }

        // A null from the derivation becomes an empty array, so the encryption and the return
        // below get a non-null value.
        if (key == null) {
            key = new byte[0];
        }

        // A new 16-byte IV is made for each stored key and saved under "B" next to the ciphertext,
        // because decryption above needs the same IV.
        byte[] workIvBytes = SecureRandomUtils.randomBytes((16));
        String encryptKeyString;

        encryptKeyString = Arrays.toString(MarketUtils.aesEncrypt(key, buildKeyMaterial(), workIvBytes));

        this.workKeyStore.editor.putString("A", encryptKeyString).apply();

        workIvString = Arrays.toString(workIvBytes);

        this.workIvStore.editor.putString("B", workIvString).apply();


        return key;
    }

    /**
     * Builds the 32-byte AES key that protects the work key; the two string parts and the byte
     * part are random on first use and persisted under "D", "E" and "F", so later calls on the
     * same device rebuild the same material.
     */
    public byte[] buildKeyMaterial() {
        String firstPart;
        String secondPart;
        String thirdPart;

        String rootKey1 = this.rootKey1stStore.prefs.getString("D", "");
        if (rootKey1.isEmpty()) {
            firstPart = SecureRandomUtils.randomString(16);
            this.rootKey1stStore.editor.putString("D", firstPart).apply();
        } else {
            firstPart = rootKey1;
        }

        String rootKey2 = this.rootKey2ndStore.prefs.getString("E", "");
        if (rootKey2.isEmpty()) {
            secondPart = SecureRandomUtils.randomString(16);
            this.rootKey2ndStore.editor.putString("E", secondPart).apply();
        } else {
            secondPart = rootKey2;
        }

        String androidId = Settings.System
                .getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID);

        // The ANDROID_ID is passed to the derivation as hex text, tying the material to this
        // device as well as to the stored parts.
        androidId = HexChars.toHexString(androidId);

        String rootKey3 = this.rootKey3rdStore.prefs.getString("F", "");
        byte[] thirdPartBytes;

        // Unlike the first two parts, this part is kept as bytes, so it is saved in
        // Arrays.toString form and parsed back on later calls.
        if (rootKey3.isEmpty()) {
            thirdPartBytes = SecureRandomUtils.randomBytes(16);
            thirdPart = Arrays.toString(thirdPartBytes);
            this.rootKey3rdStore.editor.putString("F", thirdPart).apply();
        } else {
            thirdPart = rootKey3;
            thirdPartBytes = parseByteArray(thirdPart);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return RootKeyDerivation.derive(
                    firstPart,
                    secondPart,
                    androidId,
                    thirdPartBytes,
                    32,
                    true);
        } else {
            return RootKeyDerivation.derive(
                    firstPart,
                    secondPart,
                    androidId,
                    thirdPartBytes,
                    32,
                    false);
        }
    }

    /**
     * Reverses Arrays.toString: "[1, -2, 3]" loses its brackets to give "1, -2, 3", splits on ", "
     * and yields {1, -2, 3}; input "[]" leaves one empty token and Byte.parseByte throws, as it
     * does for any value outside -128..127.
     */
    public static byte[] parseByteArray(String byteArrayString) {

        // 去掉字符串前后的方括号
        byteArrayString = byteArrayString.substring(1, byteArrayString.length() - 1);

        // 用逗号和空格分割字符串
        String[] byteStrings = byteArrayString.split(", ");

        // 将字符串数组转换为byte数组
        byte[] bytes = new byte[byteStrings.length];
        for (int i = 0; i < byteStrings.length; i++) {
            bytes[i] = Byte.parseByte(byteStrings[i]);
        }

        return bytes;
    }
}
