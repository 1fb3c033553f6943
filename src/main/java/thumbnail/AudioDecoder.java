/*
 * Audio-track decoder. It supplies the "audio/" MIME prefix that MediaDecoder uses to pick a
 * track, configures its codec with no output surface, and reads its duration from the track
 * format.
 */
package thumbnail;

import android.media.MediaCodec;
import android.view.Surface;

import java.nio.ByteBuffer;

public final class AudioDecoder extends MediaDecoder {
    public static final class OutputBuffer {
        public ByteBuffer data;
        public MediaCodec.BufferInfo info;

        public OutputBuffer() {
        }

        public OutputBuffer(int i) {
        }
    }
    public interface AudioFrameCallback {
    }

    public AudioFrameCallback listener;
    public boolean eos;

    @Override
    public final String getMimeType() {
        // Passed to MediaProbe.selectTrack by openExtractor.
        return "audio/";
    }
    @Override
    public final Surface getSurface() {
        // With a null surface, startDecoder configures the codec to return decoded data in byte
        // buffers.
        return null;
    }
    public AudioDecoder(String source) {
        super(source);
        this.eos = false;
    }
    @Override
    public final long getDuration() {
        // -1 when the track format has no durationUs entry.
        return format.containsKey("durationUs") ? format.getLong("durationUs") : -1L;

    }
}
