package app.audio.engine;

/**
 * ENABLED is set to FALSE once, when the class loads.
 */
public final class AudioFlags {

    public static final Boolean ENABLED;

    static {
        ENABLED = Boolean.FALSE;
    }
}
