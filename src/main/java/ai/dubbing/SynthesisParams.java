package ai.dubbing;

/**
 * The synthesis settings of one engine: language, speaker type, speed, volume, pitch, voice name
 * and the engine mode ("online" or "offline").
 */
public final class SynthesisParams {
    public String language;
    public int type;
    public int speed;
    public int volume;
    public int pitch;
    public String voiceName;
    public String mode;

    public final int getType() {
        return type;
    }

    /** Takes over every setting that other has set; unset ones (null, 0 or below) keep their value. */
    public final void copyFrom(SynthesisParams other) {
        if (other == null) {
            return;
        }
        if (other.language != null) {
            language = other.language;
        }
        if (other.type > 0) {
            type = other.type;
        }
        if (other.speed > 0) {
            speed = other.speed;
        }
        if (other.volume > 0) {
            volume = other.volume;
        }
        if (other.pitch > 0) {
            pitch = other.pitch;
        }
        if (other.voiceName != null) {
            voiceName = other.voiceName;
        }
        if (other.mode != null) {
            mode = other.mode;
        }
    }

    @Override
    public final String toString() {
        return "SynthesisParams{language=" + language + ", type=" + type + ", speed=" + speed + ", volume=" + volume
                + ", pitch=" + pitch + ", voiceName=" + voiceName + ", mode=" + mode + '}';
    }
}
