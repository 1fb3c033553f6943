package observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController;

/**
 * Shows the posted loop state on the replay button of the controller's control bar.
 */
public final class ReplayStateObserver implements Observer<Boolean> {
    public final AudioClipController controller;

    public ReplayStateObserver(AudioClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean replay) {
        controller.loopEnabled = replay;
        controller.playControlView.replaySelected = replay;
        controller.playControlView.replayButton.setSelected(replay);
    }
}
