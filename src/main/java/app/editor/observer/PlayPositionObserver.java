package app.editor.observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView;
import com.huawei.hms.audioeditor.ui.viewmodel.t_2;

import time.TimeFormatter;

public final class PlayPositionObserver implements Observer {

    public final com.huawei.hms.audioeditor.ui.editor.clip.b controller;

    public PlayPositionObserver(com.huawei.hms.audioeditor.ui.editor.clip.b audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        long longValue = ((Long) obj).longValue();
        com.huawei.hms.audioeditor.ui.editor.clip.b audioClipController = this.controller;
        // -1 is a sentinel: g becomes 0, and both the view and session.u are left as they were.
        if (longValue == -1L) {
            audioClipController.g = 0L;
            return;
        }
        audioClipController.g = longValue;
        t_2 session = audioClipController.e;
        // While session.u is set, this update skips the view. u is then cleared, so each time u is
        // set, exactly one position update is suppressed.
        if (!session.u) {
            DefaultPlayControlView playControlView = audioClipController.b;
            playControlView.n = longValue;
            playControlView.d.setText(TimeFormatter.format(playControlView.n, true));
        }
        session.u = false;
    }
}
