/*
 * Holds one block of PCM bytes with its bit depth, channel count, sample rate and microsecond
 * timestamp.
 */
package audio.decode;

public final class AudioFrame {
    public int sourceIndex;
    public final int bitDepth;
    public final int channels;
    public final int sampleRate;
    public byte[] bytes;
    public final long timestampUs;

    public AudioFrame(byte[] p, int bd, int c, int s, long t) {
        this.timestampUs = t;
        // Cloned, so the frame does not share the caller's array.
        this.bytes = p.clone();
        this.bitDepth = bd;
        this.channels = c;
        this.sampleRate = s;
    }

    /**
     * The copy clones the bytes again, but sourceIndex is not carried over and starts at 0.
     */
    public final AudioFrame makeCopyOfFrame() {
        return new AudioFrame(bytes, bitDepth, channels, sampleRate, timestampUs);
    }
}
