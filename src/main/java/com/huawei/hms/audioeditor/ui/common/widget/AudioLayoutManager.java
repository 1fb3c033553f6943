/*
 * Linear layout manager that turns off predictive item animations and catches
 * IndexOutOfBoundsException thrown while laying out children. The exception is logged instead of
 * propagating out of the layout pass.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.log.LogUtil;

public class AudioLayoutManager extends LinearLayoutManager {
    public AudioLayoutManager(Context context) {
        super(context);
    }

    public AudioLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView runs no pre-layout pass to compute predictive appear
        // and disappear animations for this manager.
        return false;
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException exception) {
            // 在RecyclerView中遇到IOOBE
            LogUtil.logInfo("在RecyclerView中遇到IOOBE");
        }
    }
}
