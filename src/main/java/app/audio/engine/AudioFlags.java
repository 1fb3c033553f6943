package app.audio.engine;

/**
 * disableReport is set to FALSE once, when the class loads.
 */
public final class AudioFlags {

    public static final Boolean disableReport;

    static {
        disableReport = Boolean.FALSE;
    }
}
