package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;

/** A row of the timeline holding a picture-in-picture lane's clip tracks (a split adds the new clip's track to it). */
public class LineVideoLayout extends TrackViewFrameLayout {
    public LineVideoLayout(Context context) {
        super(context);
    }
}
