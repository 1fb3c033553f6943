/*
 * Task that refreshes the menu's track data when it runs, but only if it was built with a non-null
 * lane. The lane itself is never read beyond that check.
 */
package menu.listener;

import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;

public final class LaneCheckRunnable implements Runnable {
    public final com.huawei.hms.videoeditor.sdk.lane.Lane lane;
    public final EditorMenu menu;

    public LaneCheckRunnable(EditorMenu editorMenu, com.huawei.hms.videoeditor.sdk.lane.Lane lane) {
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
