package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The canvas panel's gradient list: its selected row (-1 none), which the observers reset, and
 * its position listener, which app.editor.observer.MultiCallback implements. The panel shows no
 * gradients, so none is set.
 */
public abstract class CanvasGradientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;

    public interface PositionListener {
        void a(int position);
    }
}
