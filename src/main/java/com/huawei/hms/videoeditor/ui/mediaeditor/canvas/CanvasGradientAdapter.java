package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The canvas panel's gradient list of the merged design: its selected row (-1 none), which the
 * merged observers reset, and its position listener, which the merged
 * app.editor.observer.MultiCallback implements. The written panel shows no gradients.
 */
public abstract class CanvasGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;

    public interface PositionListener {
        void a(int position);
    }
}
