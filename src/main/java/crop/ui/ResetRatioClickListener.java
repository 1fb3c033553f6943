package crop.ui;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

public final class ResetRatioClickListener implements View.OnClickListener {
    public final CropNewActivity activity;

    public ResetRatioClickListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // rotateTo(0) always runs. Ratio index 0 is reapplied only when ratioAdapter.ratioHelper is set, and applyCropRatio
        // reads rotation rather than this argument.
        activity.rotateTo(0);
        final AspectRatioHelper aspectRatioHelper = activity.ratioAdapter.ratioHelper;
        if (aspectRatioHelper != null) {
            aspectRatioHelper.applyCropRatio(0);
        }
    }
}
