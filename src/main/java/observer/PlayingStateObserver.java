package observer;

import androidx.lifecycle.Observer;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipController;

/**
 * Shows the posted playing state on the play button of the controller's control bar.
 */
public final class PlayingStateObserver implements Observer<Boolean> {
    public final AudioClipController controller;

    public PlayingStateObserver(AudioClipController controller) {
        this.controller = controller;
    }

    @Override
    public void onChanged(Boolean playing) {
        controller.playing = playing;
        controller.playControlView.playing = playing;
        controller.playControlView.playButton.setSelected(playing);
    }
}
