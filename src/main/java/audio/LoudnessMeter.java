package audio;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.log.LogUtils;
import app.media3.OaidProvider;
import playback.PlaybackListener;

/**
 * The loudness meter of a recorded clip while it plays: on its own thread it reads the clip's
 * 16-bit PCM WAV file at path, logs each slice's loudness in decibels and, at the file's end, tells
 * the listener that the clip has played out. An interrupted meter tells nothing.
 */
public final class LoudnessMeter implements Runnable {
    private static final int HEADER_SIZE = 44;
    private static final int SLICE_SIZE = 4096;

    public PlaybackListener listener;
    public String path;
    public Thread thread;

    @Override
    public void run() {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            in.skip(HEADER_SIZE);
            byte[] slice = new byte[SLICE_SIZE];
            int read;
            while (!Thread.currentThread().isInterrupted() && (read = in.read(slice)) > 0) {
                int samples = read / 2;
                double sum = 0;
                for (int i = 0; i < samples; i++) {
                    short sample = (short) ((slice[2 * i] & 0xff) | (slice[2 * i + 1] << 8));
                    sum += (double) sample * sample;
                }
                double mean = samples == 0 ? 0 : sum / samples;
                OaidProvider.logVolumeSplit(mean > 1 ? (int) (10 * Math.log10(mean)) : 0);
            }
        } catch (IOException e) {
            LogUtils.logError("recording not read", e);
        }
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        thread = null;
        if (listener != null) {
            listener.resetPlayback();
        }
    }
}
