package mediautil;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Copies an audio track's samples into a muxer's track, as {@link VideoSampleWriter} does a video
 * track's.
 */
public final class AudioSampleWriter extends VideoSampleWriter {
    public AudioSampleWriter(HmcMediaExtractor extractor, ByteBuffer buffer, MediaCodec.BufferInfo info, long offsetUs,
            MediaMuxer muxer, int track, CountDownLatch latch) {
        super(extractor, buffer, info, offsetUs, muxer, track, latch);
    }
}
