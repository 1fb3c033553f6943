package protocol;

/**
 * The 8-byte header of one frame of the speech service's audio stream: the reply type and error
 * code (one nibble each), the audio length in bytes (22 bits), whether more frames follow (2 bits),
 * then the start and length of the text range the audio speaks (16 bits each).
 */
public final class ResponseHeader {
    public final int replyType;
    public final int errCode;
    public final int length;
    public final int hasMore;
    public int start;
    public int len;

    public ResponseHeader(int replyType, int errCode, int length, int hasMore) {
        this.replyType = replyType;
        this.errCode = errCode;
        this.length = length;
        this.hasMore = hasMore;
    }
}
