package app.record;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.TimeLabelUpdater;
import recorder.RecordingListener;

/**
 * A merged playback listener, made for a page (fragment) and one of its players (kind). 1: the
 * recorder panel's playback: each chunk played shows the play position and level on the panel.
 */
public final class PlaybackListener extends RecordingListener {
    public final int kind;

    public PlaybackListener(Object fragment, int kind) {
        super(fragment);
        this.kind = kind;
    }

    @Override
    public void onPlayed(float position, int level) {
        if (kind == 1) {
            new Handler(Looper.getMainLooper()).post(new TimeLabelUpdater(this, position, level));
        }
    }
}
