/*
 * Holds one block of PCM bytes with its bit depth, channel count, sample rate and timestamp in
 * microseconds. The constructor and getData copy the array, so callers cannot change the frame
 * through those arrays.
 */
package app.audio2;

/**
 * 单帧音频数据
 */
public final class AudioFrame {

    public final int bitDepth;

    public final int channels;

    public final int sampleRate;

    public byte[] data;

    public long timeUs;

    /**
     * data must be non-null because it is cloned here.
     */
    public AudioFrame(byte[] data, int bitDepth, int channels, int sampleRate, long time) {
        this.timeUs = time;
        this.data = data.clone();
        this.bitDepth = bitDepth;
        this.channels = channels;
        this.sampleRate = sampleRate;
    }

    public AudioFrame duplicate() {
        return new AudioFrame((byte[]) this.data.clone(), this.bitDepth, this.channels, this.sampleRate, this.timeUs);
    }

    /**
     * Returns an empty array when data has been set to null.
     */
    public byte[] getData() {
        if (data == null)
            return new byte[0];
        return (byte[]) data.clone();
    }

}
