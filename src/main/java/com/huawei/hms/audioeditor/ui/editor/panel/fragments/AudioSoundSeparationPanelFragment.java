package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R$layout;
import com.huawei.hms.audioeditor.ui.R$string;

/**
 * 人声分离面板
 */
public class AudioSoundSeparationPanelFragment extends BaseSeparationPanelFragment {

    @Override
    public final int A() {
        return R$layout.fragment_audio_sound_separation_panel;
    }

    /**
     * x is set after super.x, so this value replaces any value the base set. l is skipped when
     * null.
     */
    @Override
    public final void x(View view) {
        super.x(view);
        x = 1;
        if (l != null) {
            l.setText(R$string.menu_segregated);
        }
    }
}
