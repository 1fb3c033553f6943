package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;

import app.media3.TextAssetCommand;
import tts.DownloadTask;

/** The selected text's word arts: a word art's layers draw the text (the asset's R). */
public class EditTextFlowerFragment extends BaseTextMaterialsFragment {
    public static int H;

    /** The word arts' column (the app's own id). */
    public static final String FLOWER_COLUMN = "text_flower";

    @Override
    public String columnId() {
        return FLOWER_COLUMN;
    }

    @Override
    public DownloadTask pair(TextAssetCommand.StyleSnapshot snapshot) {
        return snapshot.wordArt;
    }

    @Override
    public DownloadTask pair(HVEWordAsset asset) {
        return asset.R;
    }
}
