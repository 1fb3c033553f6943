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

    /** The flag and the speaker under the names ClickHandler's speaker list reaches. */
    public boolean isSelected() {
        return enabled;
    }

    public void setSelected(boolean selected) {
        enabled = selected;
    }

    public DubbingSpeaker getSpeaker() {
        return audio;
    }
}
