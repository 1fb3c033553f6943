package recorder;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TimeLabelUpdater;

/**
 * Told by an AudioPlayer as it plays a recording back: shows the play position and the level on
 * the recorder panel that started it.
 */
public final class RecordingListener {
    public final Object fragment;

    public RecordingListener(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * One chunk was played.
     *
     * @param position play position in ms
     * @param level    level of the chunk, 0 to 35000
     */
    public void onPlayed(float position, int level) {
        new Handler(Looper.getMainLooper()).post(new TimeLabelUpdater(this, position, level));
    }
}
