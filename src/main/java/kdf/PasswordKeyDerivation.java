package kdf;

/** {@link KeyDerivation} with the key length in bits. */
public final class PasswordKeyDerivation {

    public static byte[] derive(char[] password, byte[] salt, int bits, boolean sha256) {
        return KeyDerivation.derive(password, salt, bits / 8, sha256);
    }
}
