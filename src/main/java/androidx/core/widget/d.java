package androidx.core.widget;

import android.view.View;

import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioTextToSpeechPanelFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.NormalLineView;

/**
 * A merged runnable: type picks the branch. 1: the text-to-speech panel's audition started playing:
 * the column animation and the close button show in the audition button's place. 2: the audio line
 * view draws again with its new value (ObserverSwitch 3 posts it).
 */
public final class d implements Runnable {
    public final Object target;

    public final int type;

    public d(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            AudioTextToSpeechPanelFragment fragment = ((AudioTextToSpeechPanelFragment.SynthesisCallback) target).this$0;
            fragment.auditionButton.setVisibility(View.GONE);
            fragment.columnView.setVisibility(View.VISIBLE);
            fragment.columnView.animating = true;
            fragment.columnView.invalidate();
            fragment.closeButton.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            ((NormalLineView) target).invalidate();
        }
    }
}
