package app.common;

/**
 * Scales 16-bit little-endian PCM by a gain, clipping at the sample range.
 */
public final class GainProcessor {
    /**
     * Writes length bytes of source, scaled by gain, into target. Only 16-bit samples are
     * scaled; other bit depths leave target unchanged.
     */
    public static void applyVolumeGain(byte[] source, int length, byte[] target, int bitDepth, float gain) {
        if (bitDepth != 16) {
            return;
        }
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((source[i] & 0xff) | (source[i + 1] << 8));
            int scaled = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(sample * gain)));
            target[i] = (byte) scaled;
            target[i + 1] = (byte) (scaled >> 8);
        }
    }
}
