package app.export2;

import android.view.View;
import android.widget.TextView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.view.ProgressView;
import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;

import java.util.Locale;

import util.StringUtils2;

/**
 * Applies an export progress value, nominally 0 to 100, to the text views and to the
 * progress view.
 */
public final class ProgressUpdater implements Runnable {
    public final VideoExportActivity activity;
    public final int progress;

    public ProgressUpdater(VideoExportActivity activity, int progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        VideoExportActivity activity = this.activity;
        TextView textView = activity.progressText;
        Object[] args = new Object[]{String.valueOf(this.progress)};
        // Locale.ROOT keeps the number format the same on every device locale.
        textView.setText(String.format(Locale.ROOT, activity.getResources().getString(R.string.export_progressing), args));
        activity.progressPercent.setText(String.valueOf(this.progress));
        ProgressView progressView = activity.progressView;
        progressView.progress = this.progress;
        // e is the view width divided by 100, the pixels per percent step.
        progressView.pixelsPerPercent = (float) StringUtils2.divide(progressView.getWidth(), 100, 5);
        progressView.postInvalidate();
        // At 100 or above, clears exporting and makes the cancel button INVISIBLE, so it keeps its
        // layout space.
        if (this.progress >= 100) {
            activity.exporting = false;
            activity.cancelView.setVisibility(View.INVISIBLE);
        }
    }
}
