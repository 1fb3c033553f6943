package mixer;

import app.audio2.AudioFrame;
import app.audio2.AudioPackage;
import app.common.GainProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume stage of the video editor's per-clip audio engine: scales the 16-bit PCM of every frame.
 */
public final class AudioMixVolume {
    public AudioMixVolume(int mode) {
    }

    /**
     * A null package, a volume of 1.0 or a package without frames is returned as it is; otherwise
     * a new package holds the scaled frames.
     */
    public synchronized AudioPackage adjustVolume(AudioPackage audioPackage, float volume) {
        if (audioPackage == null || volume == 1.0f || audioPackage.frameList.isEmpty()) {
            return audioPackage;
        }
        List<AudioFrame> scaledFrames = new ArrayList<>();
        for (AudioFrame frame : audioPackage.frameList) {
            byte[] data = frame.getData();
            byte[] scaled = new byte[data.length];
            GainProcessor.applyVolumeGain(data, data.length, scaled, frame.bitDepth, volume);
            scaledFrames.add(new AudioFrame(scaled, frame.bitDepth, frame.channels, frame.sampleRate, frame.timeUs));
        }
        AudioPackage result = new AudioPackage();
        result.frameList = scaledFrames;
        return result;
    }
}
