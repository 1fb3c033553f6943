package thumbnail;

/**
 * Keeps the AsyncCallbacks that created it.
 */
public final class AudioListenerAdapter implements AudioDecoder.AudioFrameCallback {
    public final AsyncCallbacks owner;

    public AudioListenerAdapter(AsyncCallbacks asyncCallbacks) {
        this.owner = asyncCallbacks;
    }

}
