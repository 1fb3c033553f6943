package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.ui.R;
import android.view.View;

/**
 * 人声分离面板
 */
public class AudioSoundSeparationPanelFragment extends BaseSeparationPanelFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_sound_separation_panel;
    }

    /**
     * mode is set after super.bindViews, so this value replaces any value the base set. titleView is
     * skipped when null.
     */
    @Override
    public final void bindViews(View view) {
        super.bindViews(view);
        mode = 1;
        if (titleView != null) {
            titleView.setText(R.string.menu_segregated);
        }
    }
}
