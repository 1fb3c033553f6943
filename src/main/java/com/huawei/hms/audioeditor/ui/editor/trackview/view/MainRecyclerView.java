package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The audio timeline's lane list of the merged design: it keeps whether it should scroll (e), as
 * DispatchingObserver (5) hands it. The written timeline lays its lanes out in its own lists.
 */
public class MainRecyclerView extends RecyclerView {
    public Integer e;

    public MainRecyclerView(Context context) {
        super(context);
    }

    public MainRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
