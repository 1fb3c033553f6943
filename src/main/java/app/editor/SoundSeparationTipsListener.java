package app.editor;

import app.sound.SeparationController;

import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

/**
 * Keeps the fragment, controller, label and index exactly as passed in. This class defines no
 * other behavior.
 */
public final class SoundSeparationTipsListener implements SoundSeparationTipsDialog.a_2 {

    public final SeparationController controller;

    public final String label;

    public final int index;

    public final AudioEditMenuFragment fragment;

    public SoundSeparationTipsListener(
            AudioEditMenuFragment fragment, SeparationController controller, String label, int index) {
        this.fragment = fragment;
        this.controller = controller;
        this.label = label;
        this.index = index;
    }
}
