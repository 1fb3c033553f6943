package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;

/**
 * Runnable that clears the fragment's wave view; the fragment is fixed at construction.
 */
public final class RecorderRefreshTask implements Runnable {

    public final AudioRecorderPanelFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.waveView.clearSamples();
    }

    public RecorderRefreshTask(AudioRecorderPanelFragment audioRecorderPanelFragment) {
        this.fragment = audioRecorderPanelFragment;
    }
}
