package app.export2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;

import app.media2.ScreenUtils;
import util.StringUtils2;
import app.log.LogUtils;

/**
 * Resizes the progress view to the video's aspect (videoWidth by videoHeight) and pins it over
 * R.id.pic.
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
        int ivHeight = activity.coverView.getHeight();
        LogUtils.logDebug("ivHeight = " + ivHeight);
        activity.progressView.setVisibility(View.VISIBLE);
        // A zero videoWidth or videoHeight would divide by zero, so the raw size is used as the scale
        // instead.
        double width = activity.videoWidth != 0 ? StringUtils2.divide(this.width, (double) activity.videoWidth, 5) : this.width;
        double height = activity.videoHeight != 0 ? StringUtils2.divide(ivHeight, (double) activity.videoHeight, 5) : ivHeight;
        ConstraintLayout.LayoutParams layoutParams;
        // When videoWidth < videoHeight the height fills ivHeight and the width is scaled. Otherwise
        // the width is fixed. Both branches add 16dp to the height. Example: width 1000, videoWidth
        // 1920, videoHeight 1080 gives about 0.52083 * 1080 = 562 plus 16dp.
        if (activity.videoWidth < activity.videoHeight) {
            layoutParams = new ConstraintLayout.LayoutParams((int) (height * (double) activity.videoWidth), ivHeight + ScreenUtils.dpToPx(16f));
        } else {
            layoutParams = new ConstraintLayout.LayoutParams(this.width, (int) ((width * (double) activity.videoHeight) + ScreenUtils.dpToPx(16f)));
        }
        // Constraining all four edges to R.id.pic centres the view over it.
        layoutParams.leftToLeft = R.id.pic; layoutParams.topToTop = R.id.pic; layoutParams.rightToRight = R.id.pic; layoutParams.bottomToBottom = R.id.pic;
        activity.progressView.setLayoutParams(layoutParams);
        // New params take effect only after a layout pass, so request one and then redraw.
        activity.progressView.requestLayout();
        activity.progressView.postInvalidate();
    }
}
