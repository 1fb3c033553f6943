package thumbnail;

/**
 * Keeps the AsyncCallbacks that created it, plus a counter.
 */
public final class MuxerListenerAdapter implements MuxerWriter.MuxerCallback {
    public int count;
    public final AsyncCallbacks owner;

    public MuxerListenerAdapter(AsyncCallbacks asyncCallbacks) {
        this.owner = asyncCallbacks;
    }
}
