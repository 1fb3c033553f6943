package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

import app.listeners.ClickListener;
import app.media3.TextAssetCommand;
import tts.DownloadTask;

/** The selected text's bubbles: a bubble frames the text (the asset's Q). */
public class EditTextBubblesFragment extends BaseTextMaterialsFragment {
    /** The bubbles' column (the app's own id). */
    public static final String BUBBLE_COLUMN = "text_bubble";

    @Override
    public void initListener() {
        super.initListener();
        r.setOnClickListener(new ClickListener(this, 10));
    }

    @Override
    public String columnId() {
        return BUBBLE_COLUMN;
    }

    @Override
    public DownloadTask pair(TextAssetCommand.StyleSnapshot snapshot) {
        return snapshot.bubble;
    }

    @Override
    public DownloadTask pair(HVEWordAsset asset) {
        return asset.Q;
    }
}
