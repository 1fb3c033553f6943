package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The canvas panel's colour list: its selected row (-1 none), which the observers reset. The
 * panel shows its colours as swatches, so none is set.
 */
public abstract class CanvasColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;
}
