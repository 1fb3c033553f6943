package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.P;

public final class LaneCheckRunnable implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.lane.c lane;
    public final P menu;

    public LaneCheckRunnable(P editorMenu, com.huawei.hms.videoeditor.sdk.lane.c lane) {
        this.menu = editorMenu;
        this.lane = lane;
    }

    @Override
    public final void run() {
        // Same behaviour as LaneRefreshRunnable: W() runs only when the lane is non-null.
        if (this.lane != null) {
            this.menu.a.W();
        }
    }
}
