package app.media3;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.huawei.hms.audioeditor.sdk.engine.audio.HmcAudioEncoder;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * One export segment: the video encoder's and the audio encoder's output written into one muxer.
 * drainVideo and drainAudio run on their own threads (VideoDrainTask, AudioDrainTask); the muxer starts
 * once both tracks are added, and each drain counts finishLatch down when its stream ends.
 */
public final class EncodeMuxer {
    public interface EncodeCallback {
        void onError();
    }

    public static final class Config {
        public EncodeCallback callback;
    }

    public final Config config = new Config();
    public MediaMuxer muxer;
    public MediaCodec encoder;
    public HmcAudioEncoder audioEncoder;
    public MediaFormat audioFormat;
    public final CountDownLatch finishLatch = new CountDownLatch(2);
    public volatile boolean stopped;
    /** Its finish has been handed to an ExportTask; a released segment is never finished. */
    public volatile boolean started;
    public volatile boolean released;
    public volatile boolean videoFinished;
    public volatile boolean audioFinished;
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted;
    private long audioTimeUs;

    /** Adds a track; the muxer starts when both are there, and the caller waits for that. */
    private synchronized int addTrackAndWait(MediaFormat format, boolean video) {
        int track = muxer.addTrack(format);
        if (video) {
            videoTrack = track;
        } else {
            audioTrack = track;
        }
        if (videoTrack >= 0 && audioTrack >= 0) {
            muxer.start();
            muxerStarted = true;
            notifyAll();
        }
        while (!muxerStarted && !stopped) {
            try {
                wait(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return track;
    }

    /** Stops the segment: the drains end and the waiters are let go. */
    public final void stop() {
        stopped = true;
        while (finishLatch.getCount() > 0) {
            finishLatch.countDown();
        }
    }

    public static void drainVideo(EncodeMuxer muxer) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int track = -1;
        while (!muxer.stopped) {
            int index = muxer.encoder.dequeueOutputBuffer(info, 10000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrackAndWait(muxer.encoder.getOutputFormat(), true);
            } else if (index >= 0) {
                ByteBuffer data = muxer.encoder.getOutputBuffer(index);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0 && track >= 0) {
                    muxer.muxer.writeSampleData(track, data, info);
                }
                muxer.encoder.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;
                }
            }
        }
        muxer.finishLatch.countDown();
    }

    /** Writes the audio encoder's output until it hands back an empty array, its end. */
    public static void drainAudio(EncodeMuxer muxer) {
        int track = muxer.addTrackAndWait(muxer.audioFormat, false);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int bytesPerSecond = muxer.audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) * muxer.audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) * 2;
        while (!muxer.stopped) {
            byte[] data = muxer.audioEncoder.c();
            if (data == null) {
                Thread.yield();
                continue;
            }
            if (data.length == 0) {
                break;
            }
            info.set(0, data.length, muxer.audioTimeUs, 0);
            muxer.muxer.writeSampleData(track, ByteBuffer.wrap(data), info);
            muxer.audioTimeUs += data.length * 1000000L / bytesPerSecond;
        }
        muxer.finishLatch.countDown();
    }
}
