package com.huawei.hms.videoeditor.ui.mediaeditor.canvas;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The canvas panel's colour list as the picture observer (ObserverSwitch 9) reaches it: its selected
 * row m (-1 none). The written panel shows its colours as views, so no list of this kind is made.
 */
public abstract class b<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public int m = -1;
}
