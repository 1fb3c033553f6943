package com.huawei.hms.videoeditor.ui.viewmodel;

import android.view.View;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * The click of a template's download mark in MaterialsAdapter: the template is handed to the owner
 * to download unless its download runs; the mark gives way to the progress.
 */
public final class FrameGrabber implements View.OnClickListener {
    public final MaterialsAdapter adapter;
    public final MaterialsCutContent content;
    public final int position;
    public final ImageView downloadView;
    public final View progressView;

    public FrameGrabber(MaterialsAdapter adapter, MaterialsCutContent content, int position, ImageView downloadView, View progressView) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
        this.downloadView = downloadView;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View view) {
        if (adapter.callback == null || adapter.downloadingMap.containsKey(content.c)) {
            return;
        }
        adapter.callback.a(position);
        downloadView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }
}
