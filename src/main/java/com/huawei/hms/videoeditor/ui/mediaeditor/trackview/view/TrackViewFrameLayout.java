package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Holds the track views of one row of the timeline. */
public class TrackViewFrameLayout extends FrameLayout {
    public TrackViewFrameLayout(Context context) {
        super(context);
    }

    public TrackViewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the row over its tracks (the timeline's top row, for a new selection: ObserverDispatcher2 11). */
    public void invalidateItemDecorations() {
        invalidate();
    }
}
