package recorder;

/**
 * Told by an AudioPlayer as it plays a recording back, for the recorder panel that started it
 * (app.record.PlaybackListener shows the play position and the level there).
 */
public abstract class RecordingListener {
    public final Object fragment;

    protected RecordingListener(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * One chunk was played.
     *
     * @param position play position in ms
     * @param level    level of the chunk, 0 to 35000
     */
    public abstract void onPlayed(float position, int level);
}
