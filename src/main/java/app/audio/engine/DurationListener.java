package app.audio.engine;

/**
 * Told by a lane after its end time has changed.
 */
public interface DurationListener {
    void onDurationChanged();
}
