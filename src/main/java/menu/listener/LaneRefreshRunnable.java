package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.P;

public final class LaneRefreshRunnable implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.lane.c lane;
    public final P menu;

    public LaneRefreshRunnable(P editorMenu, com.huawei.hms.videoeditor.sdk.lane.c lane) {
        this.menu = editorMenu;
        this.lane = lane;
    }

    @Override
    public final void run() {
        // W() runs only when a lane was given; a null lane makes this a no-op.
        if (this.lane != null) {
            this.menu.a.W();
        }
    }
}
