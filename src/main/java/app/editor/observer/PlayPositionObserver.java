package app.editor.observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.DefaultPlayControlView;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController;
import com.huawei.hms.audioeditor.ui.p.TimelineViewModel;

import util.TimeFormatter;

public final class PlayPositionObserver implements Observer {

    public final AudioClipController controller;

    public PlayPositionObserver(AudioClipController audioClipController) {
        this.controller = audioClipController;
    }

    @Override
    public final void onChanged(Object obj) {
        long longValue = ((Long) obj).longValue();
        AudioClipController audioClipController = this.controller;
        // -1 is a sentinel: g becomes 0, and both the view and session.skipNextPositionUpdate are left as they were.
        if (longValue == -1L) {
            audioClipController.rangeStart = 0L;
            return;
        }
        audioClipController.rangeStart = longValue;
        TimelineViewModel session = audioClipController.viewModel;
        // While session.skipNextPositionUpdate is set, this update skips the view. It is then cleared, so each time it is
        // set, exactly one position update is suppressed.
        if (!session.skipNextPositionUpdate) {
            DefaultPlayControlView playControlView = audioClipController.playControlView;
            playControlView.currentTime = longValue;
            playControlView.timeText.setText(TimeFormatter.format(playControlView.currentTime, true));
        }
        session.skipNextPositionUpdate = false;
    }
}
