/*
 * Undo state listener that only holds the play control view. PlayControlRunnable reads that view
 * through this listener.
 */
package menu.listener;

import app.command.UndoManager;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;

public final class PlayControlListener implements UndoManager.StateListener {
    public final DefaultPlayControlView view;

    public PlayControlListener(DefaultPlayControlView defaultPlayControlView) {
        this.view = defaultPlayControlView;
    }
}
