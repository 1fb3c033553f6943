package crypto;

import kdf.KeyDerivation;

/**
 * A root key of the given length in bytes from three key parts and a salt: the parts are mixed
 * character by character (XOR, as long as the shortest) and the mix is the password of
 * {@link KeyDerivation}.
 */
public final class RootKeyDerivation {

    public static byte[] derive(String first, String second, String third, byte[] salt, int length, boolean sha256) {
        int size = Math.min(first.length(), Math.min(second.length(), third.length()));
        char[] mixed = new char[size];
        for (int i = 0; i < size; i++) {
            mixed[i] = (char) (first.charAt(i) ^ second.charAt(i) ^ third.charAt(i));
        }
        return KeyDerivation.derive(mixed, salt, length, sha256);
    }
}
