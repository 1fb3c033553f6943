package app.download3;

/**
 * The 8-byte header of one frame of a streamed reply: version, type, sequence number and flags,
 * then where its payload starts and how long it is.
 */
public final class FrameHeader {
    public final int version;
    public final int type;
    public final int sequence;
    public final int flags;
    public int startOffset;
    public int currentLength;

    public FrameHeader(int version, int type, int sequence, int flags) {
        this.version = version;
        this.type = type;
        this.sequence = sequence;
        this.flags = flags;
    }
}
