/*
 * Task that applies two integers to a play control view through its static helpers b and d, in
 * that order. The view comes from the owning listener.
 */
package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;

public final class PlayControlRunnable implements Runnable {
    public final int first;
    public final PlayControlListener owner;
    public final int second;

    /**
     * Both values are captured here, and the view is read from the owner only when run() executes.
     */
    public PlayControlRunnable(PlayControlListener playControlListener, int i, int i2) {
        this.owner = playControlListener;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void run() {
        PlayControlListener playControlListener = this.owner;
        DefaultPlayControlView.b(playControlListener.view, this.first);
        DefaultPlayControlView.d(playControlListener.view, this.second);
    }
}
