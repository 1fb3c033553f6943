package app.net2;

/**
 * A key and the time it was seen.
 */
public final class KeyTimestamp {
    public final long timestamp;
    public final String key;

    public KeyTimestamp(long timestamp, String key) {
        this.timestamp = timestamp;
        this.key = key;
    }
}
