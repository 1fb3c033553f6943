/*
 * Shows the bubble column and writes the snapshot's bubble pair, reusing the base panel's grid,
 * selection and P. It replaces the error layout's retry and the base panel's observers with its
 * own.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import app.listeners.ClickListener;
import app.media3.TextAssetCommand;
import tts.DownloadTask;
import app.dispatch.ObserverDispatcher2;
import app.dispatch.PanelDispatchObserver;
import app.dispatch.SwitchingObserver;
import app.dispatch.UiUpdateObserver;
import app.dispatch.UpdateDispatcher;
import app.editor.observer.UiChangeObserver;

/** The selected text's bubbles: a bubble frames the text (the asset's Q). */
public class EditTextBubblesFragment extends BaseTextMaterialsFragment {
    /** The bubbles' column (the app's own id). */
    public static final String BUBBLE_COLUMN = "text_bubble";

    /**
     * super adds the base listeners first, and then the error layout's click listener is replaced
     * by a ClickListener built with this panel.
     */
    @Override
    public void initListener() {
        super.initListener();
        errorLayout.setOnClickListener(new ClickListener(this, 10));
    }

    /**
     * super is not called, so the base panel's progress and fail observers are never added; six
     * observers, each built with this panel and a number, take the list, loading, error and
     * download data instead.
     */
    @Override
    public void initObserver() {
        q.listData.observe(getViewLifecycleOwner(), new PanelDispatchObserver(this, 11));
        q.loadingData.observe(getViewLifecycleOwner(), new ObserverDispatcher2(this, 14));
        q.errorData.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 12));
        q.downloadProgressData.observe(getViewLifecycleOwner(), new SwitchingObserver(this, 11));
        q.downloadSuccessData.observe(getViewLifecycleOwner(), new UiUpdateObserver(this, 8));
        q.downloadFailData.observe(getViewLifecycleOwner(), new UpdateDispatcher(this, 11));
    }

    @Override
    public String columnId() {
        return BUBBLE_COLUMN;
    }

    /**
     * P writes its path and id into this pair of the command's baseState.
     */
    @Override
    public DownloadTask pair(TextAssetCommand.StyleSnapshot snapshot) {
        return snapshot.bubble;
    }
}
