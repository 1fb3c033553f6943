/*
 * Runs a track data refresh on the menu's view model. A null lane passed at construction turns
 * run() into a no-op, and the lane is used only for that check.
 */
package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

public final class LaneRefreshRunnable implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final EditorMenu menu;

    public LaneRefreshRunnable(EditorMenu editorMenu, com.huawei.hms.videoeditor.sdk.lane.Lane lane) {
        this.menu = editorMenu;
        this.lane = lane;
    }

    @Override
    public final void run() {
        if (this.lane != null) {
            this.menu.a.refreshTrackData();
        }
    }
}
