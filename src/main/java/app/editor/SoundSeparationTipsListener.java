package app.editor;

import app.sound.SeparationController;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

/**
 * Keeps the fragment, controller, reminder key and destination exactly as passed in. This class defines no
 * other behavior.
 */
public final class SoundSeparationTipsListener implements SoundSeparationTipsDialog.TipsListener {

    public final SeparationController controller;

    public final String key;

    public final int destination;

    public final AudioEditMenuFragment fragment;

    public SoundSeparationTipsListener(
            AudioEditMenuFragment fragment, SeparationController controller, String key, int destination) {
        this.fragment = fragment;
        this.controller = controller;
        this.key = key;
        this.destination = destination;
    }
}
