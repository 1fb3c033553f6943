package com.huawei.hms.videoeditor.ui.mediaeditor.cover;

import android.app.Activity;
import android.view.MotionEvent;

import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import jc.EditorHolder;

/**
 * The cover panel's strip: the main lane's frames, scrolled so the frame of the time the bar
 * chooses stands under the panel's middle.
 */
public class CoverTrackView extends ImageTrackView {
    public CoverTrackView(Activity activity, EditorViewModel viewModel) {
        super(activity, viewModel);
    }

    /** Takes the main lane's clips again and asks for their frames. */
    public final void refreshCovers() {
        assets.clear();
        assets.addAll(EditorHolder.Holder.INSTANCE.getFirstLane().assets);
        getThumbNail();
        requestLayout();
        invalidate();
    }

    /** The strip only shows; the bar chooses. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
