/*
 * Lazily provides one process-wide privacy key, stored in preferences encrypted under a keystore
 * alias and cached in memory after the first successful call. When nothing is stored, a new random
 * 16-character key is created. When the stored value cannot be decrypted with the keystore, it is
 * decrypted as AES data under a key derived from the hidden files and a fixed table, then
 * re-encrypted with the keystore, and the hidden files are deleted. saveKey writes the encrypted
 * value and the time it was saved.
 */
package analytics.report;

import android.text.TextUtils;

import app.audio4.AudioUtils;
import com.google.gson.internal.AnalyticsGlobals;
import kdf.KeyDerivation;
import keystore.KeyCipher;
import random.SecureRandomUtils;

import java.io.File;

public final class PrivacyKeyManager {
    public static PrivacyKeyManager instance;

    public String key;

    public String derivedKey;

    /**
     * The instance is created under the class lock after a second null check, so only one is
     * built; later calls return the cached object.
     */
    public static PrivacyKeyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyKeyManager.class) {
                if (instance == null) {
                    instance = new PrivacyKeyManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached key when set; otherwise it loads, migrates or creates the key, so
     * preference and file work happens only until a non-empty key is cached.
     */
    public final String getKey() {
        if (TextUtils.isEmpty(this.key)) {
            String value;
            String stored = AnalyticsPrefs.getString(AnalyticsGlobals.getContext(), "Privacy_MY", "PrivacyData");
            if (TextUtils.isEmpty(stored)) {
                // With nothing stored, a new random 16-character key is generated and saved
                // encrypted under the keystore alias.
                value = SecureRandomUtils.randomString(16);
                saveKey(KeyCipher.encrypt("analytics_keystore", value));
            } else {
                value = KeyCipher.decrypt("analytics_keystore", stored);
                if (TextUtils.isEmpty(value)) {
                    // fall back to the older key kept in the hidden files
                    String part1;
                    String part2;
                    String part3;
                    String salt;
                    // derivedKey is computed once per instance and reused on later migrations.
                    if (TextUtils.isEmpty(this.derivedKey)) {
                        HiddenFileStore hiddenFileStore = new HiddenFileStore();
                        long flashTime = AnalyticsPrefs.getLong(AnalyticsGlobals.getContext(), "assemblyFlash");
                        // regenerate the parts when never written or older than a year
                        if (-1 == flashTime || System.currentTimeMillis() - flashTime > 31536000000L) {
                            // Four fresh 128-character random values replace the three parts and
                            // the salt, and the current time is recorded.
                            part1 = SecureRandomUtils.randomString(128);
                            hiddenFileStore.writeValue("aprpap", part1);
                            part2 = SecureRandomUtils.randomString(128);
                            hiddenFileStore.writeValue("febdoc", part2);
                            part3 = SecureRandomUtils.randomString(128);
                            hiddenFileStore.writeValue("marfil", part3);
                            salt = SecureRandomUtils.randomString(128);
                            hiddenFileStore.writeValue("maywnj", salt);
                            AnalyticsPrefs.putLong(AnalyticsGlobals.getContext(), "assemblyFlash", System.currentTimeMillis());
                        } else {
                            part1 = hiddenFileStore.readValue("aprpap");
                            part2 = hiddenFileStore.readValue("febdoc");
                            part3 = hiddenFileStore.readValue("marfil");
                            salt = hiddenFileStore.readValue("maywnj");
                        }
                        // The three parts and the fixed table are decoded from hex and combined
                        // byte by byte.
                        byte[] first = AudioUtils.hexToBytes(part1);
                        byte[] second = AudioUtils.hexToBytes(part2);
                        byte[] third = AudioUtils.hexToBytes(part3);
                        byte[] fixed = AudioUtils.hexToBytes("f6040d0e807aaec325ecf44823765544e92905158169f694b282bf17388632cf95a83bae7d2d235c1f039b0df1dcca5fda619b6f7f459f2ff8d70ddb7b601592fe29fcae58c028f319b3b12495e67aa5390942a997a8cb572c8030b2df5c2b622608bea02b0c3e5d4dff3f72c9e3204049a45c0760cd3604af8d57f0e0c693cc");
                        // The mix length is the shortest of the four arrays, so no index goes out
                        // of bounds; an empty part from readValue gives length 0 and an empty mix.
                        int length = first.length;
                        if (length > second.length) {
                            length = second.length;
                        }
                        if (length > third.length) {
                            length = third.length;
                        }
                        if (length > fixed.length) {
                            length = fixed.length;
                        }
                        char[] mixed = new char[length];
                        for (int i = 0; i < length; i++) {
                            // Each char is the XOR of the four bytes; the bytes are sign-extended,
                            // so a negative result becomes a high char value.
                            mixed[i] = (char) (((first[i] ^ second[i]) ^ third[i]) ^ fixed[i]);
                        }
                        // The mix and the decoded salt go to KeyDerivation with the argument 16,
                        // and the result is kept as hex for CipherUtil.
                        this.derivedKey = AudioUtils.bytesToHex(KeyDerivation.derive(mixed, AudioUtils.hexToBytes(salt), 16, false));
                    }
                    // The stored text is decrypted as IV plus cipher hex with the derived key; an
                    // empty result is replaced by a new random key.
                    value = CipherUtil.decrypt(stored, this.derivedKey);
                    if (TextUtils.isEmpty(value)) {
                        value = SecureRandomUtils.randomString(16);
                    }
                    // The recovered or new key is saved again under the keystore alias, then the
                    // whole hms tree is deleted, so a later load takes the keystore path.
                    saveKey(KeyCipher.encrypt("analytics_keystore", value));
                    HiddenFileStore.deleteRecursively(new File(AnalyticsGlobals.getContext().getFilesDir().getPath() + "/hms"));
                }
            }
            this.key = value;
        }
        return this.key;
    }

    /**
     * Writes the encrypted key and the current time under flashKeyTime; an empty input returns
     * false and writes nothing.
     */
    public static boolean saveKey(String encrypted) {
        if (TextUtils.isEmpty(encrypted)) {
            return false;
        }
        AnalyticsPrefs.putString(AnalyticsGlobals.getContext(), "Privacy_MY", "PrivacyData", encrypted);
        AnalyticsPrefs.putLong(AnalyticsGlobals.getContext(), "flashKeyTime", System.currentTimeMillis());
        return true;
    }
}
