/*
 * Runnable carrying one recording update. It writes the formatted duration into the recorder
 * panel's time text and appends the progress value as a sample to its wave view.
 */
package app.dispatch;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;

import util.TimeFormatter;
import recorder.RecordingListener;

public final class TimeLabelUpdater implements Runnable {

    public final RecordingListener owner;
    public final float duration;
    public final int progress;

    @Override // java.lang.Runnable
    public final void run() {
        RecordingListener fragment = owner;
        fragment.getClass();
        // The long cast truncates the float duration before formatting, so 1999.7 becomes 1999.
        String t = TimeFormatter.format((long) duration, true);
        // owner.fragment must be an AudioRecorderPanelFragment, or this cast throws.
        AudioRecorderPanelFragment fragment2 = (AudioRecorderPanelFragment) fragment.fragment;
        fragment2.timeText.setText(t);
        fragment2.waveView.addSample(progress);
    }

    public TimeLabelUpdater(RecordingListener fragment, float f, int i) {
        owner = fragment;
        duration = f;
        progress = i;
    }
}
