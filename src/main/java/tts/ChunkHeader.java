/*
 * Immutable description of a named data chunk: its bytes plus size, version, flags, priority,
 * checksum and boolean markers. The constructor clones the caller's array and getData returns a
 * clone, so neither copy's later changes reach the stored bytes.
 */
package tts;

public final class ChunkHeader {
    public final String name;
    public final byte[] data;
    public final int size;
    public final boolean compressed;
    public final int version;
    public final boolean encrypted;
    public final int flags;
    public final int priority;
    public final int checksum;
    public final boolean hidden;
    public final boolean readonly;

    public ChunkHeader(String name, byte[] data, int size, boolean compressed, int version, boolean encrypted, int flags, int priority, int checksum, boolean hidden, boolean readonly) {
        this.name = name;
        // A null data argument throws NullPointerException here.
        this.data = (byte[]) data.clone();
        this.size = size;
        this.compressed = compressed;
        this.version = version;
        this.encrypted = encrypted;
        this.flags = flags;
        this.priority = priority;
        this.checksum = checksum;
        this.hidden = hidden;
        this.readonly = readonly;
    }

    public final byte[] getData() {
        // Each call allocates a new array of the full chunk length.
        return (byte[]) this.data.clone();
    }
}
