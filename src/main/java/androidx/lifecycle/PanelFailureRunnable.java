package androidx.lifecycle;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;

import java.io.File;

import ai.dubbing.DubbingError;
import messaging.ToastUtils;

/**
 * A merged runnable: type picks the branch. 1: the recorder panel's segment was too short: a toast
 * tells so, the PCM file (arg) goes and the recording starts over. 2: the text-to-speech engine
 * reported an error (arg): the panel shows its message and stops its audition.
 */
public final class PanelFailureRunnable implements Runnable {
    public final int type;

    public final Object target;

    public final Object arg;

    public PanelFailureRunnable(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (type == 1) {
            AudioRecorderPanelFragment fragment = (AudioRecorderPanelFragment) target;
            ToastUtils.show(fragment.getContext(), fragment.getString(R.string.recorder_too_short));
            new File((String) arg).delete();
            fragment.resetRecording();
        } else if (type == 2) {
            AudioTextToSpeechPanelFragment fragment = ((AudioTextToSpeechPanelFragment.SynthesisCallback) target).this$0;
            ToastUtils.show(fragment.getContext(), ((DubbingError) arg).errorMsg);
            fragment.resetPlayback();
        }
    }
}
