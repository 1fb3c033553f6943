package com.huawei.hms.videoeditor.ui.viewmodel;

import android.view.View;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;

/**
 * The download icon of a material tile: asks the owner to download the material, unless its
 * download already runs, and shows the progress in place of the icon.
 */
public final class FrameGrabber implements View.OnClickListener {
    public final MaterialsAdapter adapter;
    public final MaterialsCutContent content;
    public final int position;
    public final View downloadView;
    public final View progressView;

    public FrameGrabber(MaterialsAdapter adapter, MaterialsCutContent content, int position, View downloadView, View progressView) {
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
        downloadView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
        adapter.callback.onDownload(position, content);
    }
}
