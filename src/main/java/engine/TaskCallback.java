package engine;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment;

/**
 * Told when fetching the spatial-audio model for the panel fails or is given up.
 */
public abstract class TaskCallback {
    public final AudioSpaceRenderPanelFragment fragment;

    protected TaskCallback(AudioSpaceRenderPanelFragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onCancel();
}
