/*
 * Holds state shared by muxer-backed writers: output path, encoder, muxer, input surface, latch,
 * frame size and track indices; it has no behaviour of its own.
 */
package thumbnail;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import java.util.concurrent.CountDownLatch;

public abstract class MediaWriter {
    public MediaMuxer muxer;
    public MediaCodec encoder;
    public MediaFormat format;
    public Surface inputSurface;
    public CountDownLatch latch;
    public int width;
    public int height;
    /**
     * -1 until a video track is added.
     */
    public int videoTrackIndex = -1;
    public int trackIndex;
    public final String outputPath;

    public MediaWriter(String outputPath) {
        this.outputPath = outputPath;
    }

}
