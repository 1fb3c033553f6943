package recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.huawei.hms.audioeditor.sdk.util.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records 16-bit stereo PCM at 44100 Hz from the microphone into pcmFile while isRecording is set,
 * reporting each chunk's level and length, then the finished segment.
 */
public final class FileRecorder implements Runnable {
    public static final int SAMPLE_RATE = 44100;

    public final RecorderCallback callback;

    /** folder of the segments and of the merged WAV, ending with "/" */
    public final String pcmDir;

    public final String recordPath;

    public String pcmFileName;

    public File pcmFile;

    public final int bufferSize;

    public AudioRecord audioRecord;

    public volatile boolean isRecording = false;

    public Thread recordThread;

    public FileRecorder(RecorderCallback callback, String dir) {
        this.callback = callback;
        this.pcmDir = dir.isEmpty() ? "" : dir + File.separator;
        this.recordPath = pcmDir;
        this.pcmFileName = System.currentTimeMillis() + ".pcm";
        this.pcmFile = FileUtil.d(pcmDir + pcmFileName);
        // whole 4-byte frames, as AudioRecord takes only those
        this.bufferSize = (AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT) + 3) / 4 * 4;
        this.audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
            AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
    }

    /**
     * Stops a running recording; the thread ends after its current chunk.
     */
    public void reset() {
        isRecording = false;
        recordThread = null;
    }

    @Override
    public void run() {
        byte[] buffer = new byte[bufferSize];
        int state = 0;
        try (FileOutputStream out = new FileOutputStream(pcmFile)) {
            audioRecord.startRecording();
            while (isRecording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read <= 0) {
                    continue;
                }
                out.write(buffer, 0, read);
                callback.onRecordDone(peak(buffer, read), read * 1000L / (SAMPLE_RATE * 4));
            }
        } catch (IOException | IllegalStateException e) {
            state = 100;
        } finally {
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop();
            }
        }
        callback.mergeToWav(state, pcmFile.getAbsolutePath());
    }

    /** the highest sample of the first length bytes of 16-bit PCM */
    static int peak(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            peak = Math.max(peak, Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8))));
        }
        return peak;
    }
}
