/*
 * Carries a mutable list of AudioFrame objects between decoding, effects and playback.
 */
package app.audio2;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频包
 */
public final class AudioPackage {

    public List<AudioFrame> frameList = new ArrayList();

    /**
     * 构造
     */
    public AudioPackage() {
    }

}
