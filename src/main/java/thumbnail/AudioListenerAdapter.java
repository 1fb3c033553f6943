package thumbnail;

/**
 * Keeps the VideoReverser that created it.
 */
public final class AudioListenerAdapter implements AudioDecoder.AudioFrameCallback {
    public final VideoReverser owner;

    public AudioListenerAdapter(VideoReverser asyncCallbacks) {
        this.owner = asyncCallbacks;
    }

}
