/*
 * Handles the three bitmap callback outcomes: a bitmap is shown as the cover, a failure is logged
 * with its message, and plain success does nothing.
 */
package app.export2;

import android.graphics.Bitmap;

import com.huawei.hms.videoeditor.ui.mediaexport.VideoExportActivity;

import app.log.LogUtils;
import app.log.MediaFormatUtils;

/**
 * Passes the received bitmap on to the export activity.
 */
public final class ExportCallback implements MediaFormatUtils.BitmapCallback {
    public final VideoExportActivity activity;

    public ExportCallback(VideoExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFail(String errorMsg) {
        // String.concat throws NullPointerException when errorMsg is null.
        LogUtils.logInfo("imageCallback onFail. ".concat(errorMsg));
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        VideoExportActivity.showCover(this.activity, bitmap);
    }
}
