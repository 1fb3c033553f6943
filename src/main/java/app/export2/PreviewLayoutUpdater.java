package app.export2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;

import app.media2.ScreenUtils;
import util.StringUtils2;
import app.log.LogUtils;

/**
 * Resizes activity.j to the aspect given by y and z and pins it over R.id.pic.
 */
public final class PreviewLayoutUpdater implements Runnable {
    public final VideoExportActivity activity;
    public final int width;

    public PreviewLayoutUpdater(VideoExportActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    @Override
    public final void run() {
        VideoExportActivity activity = this.activity;
        int ivHeight = activity.h.getHeight();
        LogUtils.logDebug("ivHeight = " + ivHeight);
        activity.j.setVisibility(View.VISIBLE);
        // A zero y or z would divide by zero, so the raw size is used as the scale instead.
        double width = activity.y != 0 ? StringUtils2.divide(this.width, (double) activity.y, 5) : this.width;
        double height = activity.z != 0 ? StringUtils2.divide(ivHeight, (double) activity.z, 5) : ivHeight;
        ConstraintLayout.LayoutParams layoutParams;
        // When y < z the height fills ivHeight and the width is scaled. Otherwise the width is
        // fixed. Both branches add 16dp to the height. Example: width 1000, y 1920, z 1080 gives
        // about 0.52083 * 1080 = 562 plus 16dp.
        if (activity.y < activity.z) {
            layoutParams = new ConstraintLayout.LayoutParams((int) (height * (double) activity.y), ivHeight + ScreenUtils.dpToPx(16f));
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(this.width, (int) ((width * (double) activity.z) + ScreenUtils.dpToPx(16f)));
        }
        // Constraining all four edges to R.id.pic centres the view over it.
        layoutParams.leftToLeft = R.id.pic; layoutParams.topToTop = R.id.pic; layoutParams.rightToRight = R.id.pic; layoutParams.bottomToBottom = R.id.pic;
        activity.j.setLayoutParams(layoutParams);
        // New params take effect only after a layout pass, so request one and then redraw.
        activity.j.requestLayout();
        activity.j.postInvalidate();
    }
}
