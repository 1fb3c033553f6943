package androidx.camera.core.impl;

import android.view.View;

import app.ui.popup.InflatedPopupWindow;

import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioBalancePanelFragment;

/**
 * A merged listener, made for a page (target) and one of its actions (kind): kind 1 is the audio
 * editor's text-to-audio popup (ObserverDispatcher 0), told when its view is inflated and run once
 * (a) when the popup closes. No line shows what either does for the popup, so both do nothing. Kind
 * 2 is the balance panel's 16 kHz bar (its level 10; moving a bar switches to the custom preset).
 */
public final class e implements InflatedPopupWindow.OnViewInflatedListener, AudioVerticalSeekBar.a_2 {
    public final Object target;
    public final int kind;

    public e(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onViewInflated(View view) {
    }

    public void a() {
    }

    @Override
    public void a(int progress) {
        AudioBalancePanelFragment fragment = (AudioBalancePanelFragment) target;
        fragment.K();
        fragment.presetViewModel.level10 = progress;
    }
}
