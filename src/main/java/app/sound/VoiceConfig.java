package app.sound;

import ai.dubbing.DubbingSpeaker;

/**
 * Pairs a speaker with an enabled flag. The speaker is fixed; the flag can change.
 */
public final class VoiceConfig {
    public VoiceConfig(DubbingSpeaker dubbingSpeaker, boolean enabled) {
        this.audio = dubbingSpeaker;
        this.enabled = enabled;
    }

    public final DubbingSpeaker audio;
    public boolean enabled;
}
