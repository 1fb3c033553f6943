/*
 * Runnable that advances an audio recorder panel's displayed time by a fixed increment and adds
 * one wave sample with the given index each time it runs.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import util.TimeFormatter;

public final class RecorderTimeUpdater implements Runnable {

    public final AudioRecorderPanelFragment fragment;
    public final long increment;
    public final int index;

    @Override
    public final void run() {
        AudioRecorderPanelFragment fragment = this.fragment;
        // Each run adds increment to startTimeText before formatting, so every run advances the
        // shown time again.
        String text = TimeFormatter.format(fragment.startTimeText += increment, true);
        fragment.timeText.setText(text);
        // The text and the waveform move together, one increment and one sample per run.
        fragment.waveView.addSample(index);
    }

    public RecorderTimeUpdater(AudioRecorderPanelFragment fragment, long increment, int index) {
        this.fragment = fragment;
        this.increment = increment;
        this.index = index;
    }
}
