package androidx.camera.core.impl;

import app.export.ExportCallback;

/**
 * A merged runnable, made for a target and one of its tasks (kind). Kind 1: the exported file's
 * playback stopped (ExportCallback.g): the play button shows play.
 */
public final class ExportPlaybackStopRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ExportPlaybackStopRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((ExportCallback) target).activity.playButton.setSelected(false);
        }
    }
}
