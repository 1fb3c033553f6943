/*
 * Holds the playback state shared between producers and PlaybackTask: a frame queue, stop, pause,
 * flushing and waiting flags, and a monitor that signals new data. The output format is fixed at
 * 44100 Hz, 2 channels, 16-bit PCM.
 */
package audio.decode;

import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class AudioOutput {

    public final int sampleRate;
    public final int channelCount;
    public final int encoding;
    /**
     * The constructor does not create this; it must be assigned before writePcm runs.
     */
    public AudioTrack track;
    /**
     * PlaybackTask waits on this monitor until dataReady is true.
     */
    public final Object writeLock = new Object();
    public boolean dataReady = false;
    public volatile boolean stopped = false;
    public volatile boolean paused = false;
    public boolean waitingForFrames = false;
    public final Object lock = new Object();

    public boolean flushing = false;
    public final LinkedBlockingQueue frameQueue = new LinkedBlockingQueue<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public AudioOutput() {
        sampleRate = 44100;
        channelCount = 2; // stereo
        encoding = AudioFormat.ENCODING_PCM_16BIT;
        new StringBuilder("mSampleRate ").append(sampleRate).append(" mChannelCount")
                .append(channelCount).append(" mEncodingPcm ").append(encoding);
    }

    public final void writePcm(byte[] pcmByte) {
        // State 1 is AudioTrack.STATE_INITIALIZED; in any other state the bytes are not written.
        if (track.getState() == 1) {
            long start = System.currentTimeMillis();
            // Serializes writes to the track across threads.
            synchronized (lock) {
                track.write(pcmByte, 0, pcmByte.length);
            }
            new StringBuilder(" mAudioTrack.write'time is ").append(System.currentTimeMillis() - start);
        }
    }
}
