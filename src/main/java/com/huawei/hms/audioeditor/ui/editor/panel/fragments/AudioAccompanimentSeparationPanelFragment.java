/*
 * Sets up the shared separation panel for accompaniment separation. It keeps the base view
 * binding, then sets mode 0 and, if a title view exists, the panel title.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.view.View;

import com.huawei.hms.audioeditor.ui.R;

public class AudioAccompanimentSeparationPanelFragment extends BaseSeparationPanelFragment {
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_audio_accompaniment_separation_panel;
    }

    @Override
    public final void bindViews(View root) {
        super.bindViews(root);
        /**默认伴奏分离*/
        mode = 0;
        if (titleView != null) {
            titleView.setText(R.string.accompaniment_separation);
        }
    }

}
