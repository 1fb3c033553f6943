package mediautil;

import android.media.MediaCodec;
import android.media.MediaMuxer;

import com.huawei.hms.videoeditor.sdk.engine.extractor.HmcMediaExtractor;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Copies the samples of an extractor's selected track into a muxer's track, each moved later by an
 * offset, then counts the latch down. The buffer info is left holding the last sample written.
 */
public class VideoSampleWriter implements Runnable {
    private final HmcMediaExtractor extractor;
    private final ByteBuffer buffer;
    private final MediaCodec.BufferInfo info;
    private final long offsetUs;
    private final MediaMuxer muxer;
    private final int track;
    private final CountDownLatch latch;

    public VideoSampleWriter(HmcMediaExtractor extractor, ByteBuffer buffer, MediaCodec.BufferInfo info, long offsetUs,
            MediaMuxer muxer, int track, CountDownLatch latch) {
        this.extractor = extractor;
        this.buffer = buffer;
        this.info = info;
        this.offsetUs = offsetUs;
        this.muxer = muxer;
        this.track = track;
        this.latch = latch;
    }

    @Override
    public final void run() {
        try {
            long last = info.presentationTimeUs;
            int size;
            while ((size = extractor.readSampleData(buffer)) >= 0) {
                last = extractor.getSampleTime() + offsetUs;
                info.set(0, size, last, extractor.getSampleFlags());
                muxer.writeSampleData(track, buffer, info);
                extractor.advance();
            }
            info.presentationTimeUs = last;
        } finally {
            latch.countDown();
        }
    }
}
