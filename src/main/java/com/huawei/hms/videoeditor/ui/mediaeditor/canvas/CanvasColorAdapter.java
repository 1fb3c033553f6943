package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The canvas panel's colour list of the merged design: its selected row (-1 none), which the
 * merged observers reset. The written panel's colours are its swatches.
 */
public abstract class CanvasColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selectedPosition = -1;
}
