/*
 * Shown after an export; its only control, the back view, is wired to PanelClickListener action 3.
 */
package com.huawei.hms.audioeditor.ui.editor.export.fragments;

import com.welsalia.common.module.base.PanelClickListener;
import android.view.View;

import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.BaseFragment;

/**
 * The screen after an export: its back control closes the export screen.
 */
public class AudioExportShareFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_export_share;
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new PanelClickListener(this, 3));
    }

    /**
     * Nothing is set up here; the single listener is attached in bindViews.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }
}
