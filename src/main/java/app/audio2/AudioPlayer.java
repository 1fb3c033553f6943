/*
 * Plays 16-bit PCM through an Android AudioTrack fixed at 44100 Hz stereo. startTrack sizes the
 * buffer, creates and starts the track, and launches a PlaybackLoop on taskExecutor.
 * FrameEnqueueTask fills frameQueue and signals frameLock. The loop then splits frames into chunks
 * and submits PcmWriteTask jobs to writeExecutor. trackWriteLock keeps those writes from
 * overlapping release. release sets stopped, stops and releases the track, and shuts down both
 * executors.
 */
package app.audio2;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import app.log.LogUtils;
import util.StringUtils2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 音频播放类
 */
public final class AudioPlayer {

    /**
     * 音频采样频率
     */
    public final int sampleRate;

    public final int channelCount;

    public final int encoding;

    /**
     * Guards frameReady. FrameEnqueueTask sets the flag and notifies, and PlaybackLoop waits on it
     * and then clears it.
     */
    public final Object frameLock = new Object();

    public boolean frameReady = false;

    /**
     * Ends PlaybackLoop both at its outer loop and while it waits.
     */
    volatile public boolean stopped = false;

    /**
     * While true, PlaybackLoop keeps looping without polling the queue. FrameEnqueueTask clears
     * it.
     */
    volatile public boolean paused = false;

    /**
     * Both pending flags are cleared by PlaybackLoop on each drain iteration.
     */
    public boolean flushPending = false;

    public final Object trackWriteLock = new Object();

    public boolean resetPending = false;

    public AudioTrack audioTrack;

    public final LinkedBlockingQueue < AudioFrame > frameQueue = new LinkedBlockingQueue < AudioFrame > ();

    /**
     * Its single thread runs chunk writes one at a time in submission order, which keeps the audio
     * in sequence.
     */
    public final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public final ThreadPoolExecutor taskExecutor;

    public AudioPlayer() {
        // 30 core threads with a queue bounded at 100. Tasks beyond that start extra threads.
        taskExecutor = new ThreadPoolExecutor(30, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque< Runnable > (100));

        this.sampleRate = 44100;
        this.channelCount = 2;
        this.encoding = AudioFormat.ENCODING_PCM_16BIT;
        StringUtils2.builder("mSampleRate ").append(this.sampleRate).append(" mChannelCount").append(channelCount).append(" mEncodingPcm ").append(encoding);
    }

    public final void release() {
        // Set before the executors shut down, so an interrupted PlaybackLoop sees it and exits
        // instead of waiting again.
        stopped = true;

        if (audioTrack != null) {
            synchronized(trackWriteLock) {
                // 0 is AudioTrack.STATE_UNINITIALIZED, so stop is attempted only on an initialized
                // track.
                if (audioTrack.getState() != 0) {
                    try {
                        audioTrack.stop();
                    } catch (Exception exception) {
                        LogUtils.logError("" + exception.getMessage());
                    }
                }

                audioTrack.release();
            }
        }

        taskExecutor.shutdownNow();
        writeExecutor.shutdown();
    }

    public final void startTrack() {
        // channelCount is fixed at 2, so stereo is tried first.
        int channelOutConfig = this.channelCount == 1 ? AudioFormat.CHANNEL_OUT_FRONT_CENTER : AudioFormat.CHANNEL_OUT_STEREO;

        // 1.获得最小的缓冲区
        int sampleRate = this.sampleRate;
        int bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelOutConfig, this.encoding);
        // Each fallback mask is tried only while the previous getMinBufferSize call returned a
        // negative error code. The order is mono, legacy mono, stereo, legacy stereo.
        if (bufferSizeInBytes < 0) {
            channelOutConfig = AudioFormat.CHANNEL_OUT_MONO;
            bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelOutConfig, this.encoding);

        }

        if (bufferSizeInBytes < 0) {
            channelOutConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
            bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelOutConfig, this.encoding);
        }

        if (bufferSizeInBytes < 0) {
            channelOutConfig = AudioFormat.CHANNEL_OUT_STEREO;
            bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelOutConfig, this.encoding);

        }

        if (bufferSizeInBytes < 0) {
            channelOutConfig = AudioFormat.CHANNEL_CONFIGURATION_STEREO;
            bufferSizeInBytes = AudioTrack.getMinBufferSize(sampleRate, channelOutConfig, this.encoding);
        }

        // If every mask fails, no track is created and no playback loop starts.
        if (bufferSizeInBytes < 0) {
            StringUtils2.logWithInt(" AudioTrack.getMinBufferSize failed,mMinBufferSize is ", bufferSizeInBytes);
        } else {
            // 2.创建AudioTrack//音乐类型
            AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            AudioFormat audioFormat = (new AudioFormat.Builder()).setSampleRate(sampleRate).setEncoding(this.encoding).setChannelMask(channelOutConfig).build();

            try {
                this.audioTrack = new AudioTrack(audioAttributes, audioFormat, bufferSizeInBytes, 1, 0);
            } catch (IllegalArgumentException exception) {
                LogUtils.logError(StringUtils2.builder("new AudioTrack failed ").append(exception.getMessage()).toString());
                return;
            }

            // 启动播放循环
            this.audioTrack.play();
            this.taskExecutor.execute(new PlaybackLoop(this));
        }
    }
}
