/*
 * Mutable speech parameters, of which only speed and pitch are range-checked, by their setters.
 */
package app.tts2;

public final class TtsSettings {

    public int volume;
    public int intonation;
    public int speed;
    public int pitch;
    public int emphasis;
    public int tone;
    public int speaker;
    public int loudness;
    public int quality;
    public int type;
    public int sampleRate;
    public int offset;
    public int language;
    public int outputFormat;

    /**
     * Clamps to 50..200: 30 is stored as 50, 250 as 200, and 120 as is.
     */
    public final void setSpeed(final int speed) {
        if (speed < 50) {
            this.speed = 50;
        } else if(speed > 200) {
            this.speed = 200;
        } else {
            this.speed = speed;
        }
    }

    /**
     * Clamps to 50..240, so 300 is stored as 240.
     */
    public final void setPitch(final int pitch) {
        if(pitch < 50) {
            this.pitch = 50;
        } else if(pitch > 240) {
            this.pitch = 240;
        } else {
            this.pitch = pitch;
        }
    }


    /**
     * Stored without any range check.
     */
    public final void setVolume(final int volume) {
        this.volume = volume;
    }
}
