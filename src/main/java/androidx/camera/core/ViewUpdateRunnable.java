package androidx.camera.core;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.NormalLineView;

import app.export.ExportCallback;

/**
 * A task a view posts to its UI thread, made for the view (target) and one of its tasks (kind).
 * Kind 7: the timeline's length changed (ObserverDispatcher 11), so the lanes' summary lines
 * measure and draw again. Kind 2: the exported file's playback paused (ExportCallback.f): the play
 * button shows play.
 */
public final class ViewUpdateRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ViewUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            NormalLineView view = (NormalLineView) target;
            view.requestLayout();
            view.invalidate();
        } else if (kind == 2) {
            ((ExportCallback) target).activity.playButton.setSelected(false);
        }
    }
}
