package androidx.camera.camera2.interop;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;

import app.audio.engine.AudioEngine;
import app.audio.engine.DurationListener;

/**
 * A merged listener, made for a page's object (target) and one of its views (kind). Kind 2: the
 * balance panel's 250 Hz bar (its level 4; moving a bar switches to the custom preset). Kind 1: the
 * audio engine's lanes (a lane's length changed: the engine's end time follows).
 */
public final class e implements AudioVerticalSeekBar.a_2, DurationListener {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void a(int progress) {
        if (kind == 2) {
            AudioBalancePanelFragment fragment = (AudioBalancePanelFragment) target;
            fragment.K();
            fragment.presetViewModel.level4 = progress;
        }
    }

    @Override
    public void onDurationChanged() {
        if (kind == 1) {
            ((AudioEngine) target).updateEndTime();
        }
    }
}
