/*
 * Wraps one WaveTrackView2 so that a later run() requests a new layout pass on it.
 */
package trackview.callback;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;

public final class LayoutRunnable implements Runnable {
    public final WaveTrackView2 trackView;

    public LayoutRunnable(WaveTrackView2 trackView) {
        this.trackView = trackView;
    }

    @Override
    public void run() {
        trackView.requestLayout();
    }
}
