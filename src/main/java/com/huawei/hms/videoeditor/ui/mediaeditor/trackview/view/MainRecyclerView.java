package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The editor's list of lane rows. The merged observers hand it the selected asset's id
 * (ObserverDispatcher2 17), a time (SwitchingObserver 15), a scroll flag (UiUpdateObserver 12) and the
 * zoom (UpdateDispatcher 14); the rows are redrawn for a new selection.
 */
public class MainRecyclerView extends RecyclerView {
    /** A static the merged observers read before they write; no line sets it. */
    public static int s;

    /** The selected asset's id. */
    public String b;

    /** The time handed on, in ms. */
    public Long d_3;

    /** The scroll flag handed on. */
    public Integer e;

    /** The zoom handed on. */
    public Double f_3;

    public MainRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MainRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Selects the asset of the id and redraws the rows. */
    public static void c(MainRecyclerView view, String id) {
        view.b = id;
        if (view.getAdapter() != null) {
            view.getAdapter().notifyDataSetChanged();
        }
        view.invalidate();
    }
}
