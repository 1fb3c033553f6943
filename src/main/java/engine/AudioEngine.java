package engine;

/**
 * The recorder's shared audio engine, created once and kept for the whole app.
 */
public final class AudioEngine {
    public static volatile AudioEngine instance;
}
