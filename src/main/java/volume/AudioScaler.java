package volume;

import app.common.GainProcessor;

import audio.decode.AudioFrame;
import audio.decode.FrameBatch;

/**
 * Volume stage of an audio engine. Mode 1 scales into a reused buffer.
 */
public final class AudioScaler {
    public final int mode;

    public byte[] buffer;

    public AudioScaler(int mode) {
        this.mode = mode;
    }

    /**
     * Scales the first frame of the batch by volume and returns a batch holding the scaled copy.
     * A batch without frames is returned as it is.
     */
    public FrameBatch scaleVolume(FrameBatch frameBatch, float volume) {
        if (frameBatch == null || frameBatch.frames.isEmpty() || frameBatch.frames.get(0) == null) {
            return frameBatch;
        }
        AudioFrame frame = frameBatch.frames.get(0);
        if (buffer == null || buffer.length != frame.bytes.length) {
            buffer = new byte[frame.bytes.length];
        }
        GainProcessor.applyVolumeGain(frame.bytes, frame.bytes.length, buffer, frame.bitDepth, volume);
        AudioFrame scaled = frame.makeCopyOfFrame();
        scaled.bytes = buffer.clone();
        FrameBatch result = new FrameBatch();
        result.frames.add(scaled);
        return result;
    }
}
