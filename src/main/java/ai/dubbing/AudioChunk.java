package ai.dubbing;

/** One piece of synthesized PCM audio handed to the listener. */
public final class AudioChunk {
    public final byte[] data;

    public AudioChunk(byte[] data) {
        this.data = data;
    }
}
