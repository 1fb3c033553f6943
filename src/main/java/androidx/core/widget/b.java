package androidx.core.widget;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioRecorderPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.RecordAudioEffectFragment2;

import java.util.ArrayList;

import app.media3.OaidProvider;
import app.sound.VoiceConfig;

/**
 * A merged runnable: type picks the branch. 1: the recorder panel shows its idle state (a merge
 * with state 100). 2: the text-to-speech panel's speaker list came back: an open speaker popup
 * opens again with the new list. 3: the voice-effect recorder's clip stopped playing: the play
 * button is off and the record button usable again.
 */
public final class b implements Runnable {
    public final Object target;

    public final int type;

    public b(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            ((AudioRecorderPanelFragment) target).showRecordIdleState();
        } else if (type == 2) {
            AudioTextToSpeechPanelFragment fragment = ((AudioTextToSpeechPanelFragment.SynthesisCallback) target).this$0;
            fragment.speakersPending = false;
            if (fragment.stylePopup != null && fragment.stylePopup.isShowing()) {
                fragment.stylePopup.dismiss();
                fragment.showStylePopup(fragment.firstSelected(new ArrayList<VoiceConfig>(fragment.speakerRows)));
            }
        } else if (type == 3) {
            RecordAudioEffectFragment2 fragment = (RecordAudioEffectFragment2) ((OaidProvider) target).payload;
            fragment.s.setSelected(false);
            fragment.u.setEnabled(true);
            fragment.u.setAlpha(1f);
        }
    }
}
