/*
 * Task that shows or hides the play control's e view and then calls a() with the view's m field.
 */
package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;

public final class PlayControlVisibilityTask implements Runnable {
    public final DefaultPlayControlView view;
    public final boolean visible;

    public PlayControlVisibilityTask(DefaultPlayControlView defaultPlayControlView, boolean z) {
        this.view = defaultPlayControlView;
        this.visible = z;
    }

    @Override
    public final void run() {
        int i = DefaultPlayControlView.q;
        DefaultPlayControlView defaultPlayControlView = this.view;
        defaultPlayControlView.getClass();
        // 4 is INVISIBLE, so a hidden e still takes up its layout space.
        defaultPlayControlView.e.setVisibility(this.visible ? 0 : 4);
        defaultPlayControlView.a(defaultPlayControlView.m);
    }
}
