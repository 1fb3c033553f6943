/*
 * Runs on the UI thread once the asset is ready. It shows the crop view and registers the activity
 * as its crop listener. It stores the asset's overlay size as activity.m and activity.n, with
 * matching sourceBounds, then restores an earlier crop from activity.mediaData or selects the full
 * frame. The aspect lock is cleared at the end, so editing starts free.
 */
package crop.ui;

import android.graphics.RectF;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

import app.overlay.OverlayElement;

public final class CropSetupTask implements Runnable {
    public final CropNewActivity activity;
    public final HVEAsset asset;

    public CropSetupTask(CropNewActivity activity, HVEAsset asset) {
        this.activity = activity;
        this.asset = asset;
    }

    @Override
    public void run() {
        activity.cropView.setVisibility(View.VISIBLE);
        activity.cropView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        activity.cropView.setIcropListener(activity);

        OverlayElement overlayElement = ((com.huawei.hms.videoeditor.sdk.asset.TimelineAsset) asset).t;
        activity.m = overlayElement.getSize().width;
        activity.n = overlayElement.getSize().height;
        activity.sourceBounds = new RectF(0, 0, activity.m, activity.n);
        new RectF(activity.sourceBounds);

        final MediaData data = activity.mediaData;
        // All four fractions at 0 means no earlier crop was saved.
        if (data.p != 0 || data.q != 0
                || data.r != 0 || data.s != 0) {
            float mLeft = data.p * activity.m;
            // This inverts CropConfirmListener's bottom-based fractions: with n=500, s=0.9 gives
            // top 50 and q=0.1 gives bottom 450.
            float mTop = activity.n - data.s * activity.n;
            float mRight = data.r * activity.m;
            float mBottom = activity.n - data.q * activity.n;
            activity.restoredCrop = new RectF(mLeft, mTop, mRight, mBottom);
            activity.cropView.setCrop(activity.restoredCrop, activity.sourceBounds, 0);
        } else {
            activity.cropView.setCrop(activity.sourceBounds, activity.sourceBounds, 0);
        }
        activity.cropView.clearAspectRatio();
    }
}
