package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import app.media3.TextAssetCommand;
import tts.DownloadTask;
import app.dispatch.FragmentLiveDataObserver;
import app.dispatch.ObserverDispatcher;
import app.editor.observer.ObserverDispatcher2;
import app.observer.DispatchingObserver;

/** The selected text's word arts: a word art's layers draw the text (the asset's R). */
public class EditTextFlowerFragment extends BaseTextMaterialsFragment {
    public static int H;

    /** The word arts' column (the app's own id). */
    public static final String FLOWER_COLUMN = "text_flower";

    @Override
    public void initObserver() {
        super.initObserver();
        q.listData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 10));
        q.loadingData.observe(getViewLifecycleOwner(), new FragmentLiveDataObserver(this, 6));
        q.errorData.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 13));
        q.downloadSuccessData.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 8));
    }

    @Override
    public String columnId() {
        return FLOWER_COLUMN;
    }

    @Override
    public DownloadTask pair(TextAssetCommand.StyleSnapshot snapshot) {
        return snapshot.wordArt;
    }
}
