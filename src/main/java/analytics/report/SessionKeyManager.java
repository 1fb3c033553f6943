package analytics.report;

/** The session key the reports are encrypted with, kept for 12 hours. */
public final class SessionKeyManager {
    public static final SessionKeyManager INSTANCE = new SessionKeyManager();

    public final SessionKey current = new SessionKey();

    /** The key in plain and RSA-encrypted form, and when it was made (0: not yet). */
    public static final class SessionKey {
        public long createTime;
        public String plainKey;
        public String encryptedKey;
    }
}
