/*
 * Streams a recorded 16-bit stereo WAV file to an AudioTrack on whatever thread runs it. run skips
 * the 44-byte header and writes each chunk, passing it through the VQE noise reducer while
 * reduceNoise is set, then reports the position in ms and the peak level to the listener. pause
 * and release end the loop by clearing playing, and release also frees the track. run releases any
 * track left from an earlier run before building a new one.
 */
package recorder;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import com.huawei.hms.audioeditor.sdk.engine.audio.VqeVoice;

import audio.decode.AudioFrame;
import audio.decode.FrameBatch;
import audio.decode.VqeSingleton;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a recorded WAV (16-bit stereo, 44100 Hz) from path on its own thread, through the noise
 * reduction while reduceNoise is set, telling listener the position and level of each chunk.
 */
public final class AudioPlayer implements Runnable {
    private static final int WAV_HEADER_SIZE = 44;

    public String path;

    public volatile boolean reduceNoise = false;

    public Thread thread;

    public volatile boolean playing = false;

    public AudioTrack track;

    public RecordingListener listener;

    @Override
    public void run() {
        // The minimum buffer size also sets the chunk size read from the file, so each write fits
        // the track's buffer.
        int bufferSize = AudioTrack.getMinBufferSize(FileRecorder.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
            AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack previous = track;
        if (previous != null) {
            previous.release();
        }
        track = new AudioTrack(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build(),
            new AudioFormat.Builder().setSampleRate(FileRecorder.SAMPLE_RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build(),
            bufferSize, AudioTrack.MODE_STREAM, 0);
        playing = true;
        try (InputStream in = new FileInputStream(path)) {
            // A file shorter than the header ends run without playing anything, and finally still
            // clears playing and thread.
            if (in.skip(WAV_HEADER_SIZE) != WAV_HEADER_SIZE) {
                return;
            }
            track.play();
            byte[] buffer = new byte[bufferSize];
            int read;
            long played = 0;
            // playing is checked before each read, so a pause from another thread stops the loop
            // after the current chunk.
            while (playing && (read = in.read(buffer)) > 0) {
                // Only the bytes actually read are copied, because the last chunk can be shorter
                // than the buffer.
                byte[] pcm = new byte[read];
                System.arraycopy(buffer, 0, pcm, 0, read);
                track.write(process(pcm), 0, read);
                played += read;
                RecordingListener current = listener;
                if (current != null) {
                    // Each stereo 16-bit frame takes four bytes, so after 176400 bytes, played *
                    // 1000 / (44100 * 4) gives 1000 ms.
                    current.onPlayed(played * 1000f / (FileRecorder.SAMPLE_RATE * 4), FileRecorder.peak(pcm, read));
                }
            }
        } catch (IOException e) {
            playing = false;
        } finally {
            playing = false;
            thread = null;
        }
    }

    /** the chunk after noise reduction, or the chunk itself when reduceNoise is off */
    private byte[] process(byte[] pcm) {
        if (!reduceNoise) {
            return pcm;
        }
        // The shared VQE instance is created with double-checked locking, and its vqeVoice is made
        // lazily on first use.
        if (VqeSingleton.instance == null) {
            synchronized (VqeSingleton.class) {
                if (VqeSingleton.instance == null) {
                    VqeSingleton.instance = new VqeSingleton();
                }
            }
        }
        VqeSingleton vqe = VqeSingleton.instance;
        if (vqe.vqeVoice == null) {
            vqe.vqeVoice = new VqeVoice();
        }
        FrameBatch batch = new FrameBatch();
        batch.frames.add(new AudioFrame(pcm, 16, 2, FileRecorder.SAMPLE_RATE, 0));
        FrameBatch out = vqe.vqeVoice.a(batch);
        // Only the first frame of the result is used, matching the single frame put in.
        return out.frames.get(0).bytes;
    }

    /** stops playing; a new thread is needed to play again */
    public void pause() {
        playing = false;
        AudioTrack current = track;
        if (current != null && current.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            current.pause();
        }
    }

    public void release() {
        pause();
        AudioTrack current = track;
        track = null;
        if (current != null) {
            current.release();
        }
    }
}
