package thumbnail;

/**
 * Keeps the VideoReverser that created it, plus a counter.
 */
public final class MuxerListenerAdapter implements MuxerWriter.MuxerCallback {
    public int count;
    public final VideoReverser owner;

    public MuxerListenerAdapter(VideoReverser asyncCallbacks) {
        this.owner = asyncCallbacks;
    }
}
