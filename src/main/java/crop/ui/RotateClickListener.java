/*
 * Turns the crop by a quarter step per click, cycling 0, 90, 180, 270, then 0; any value below 0
 * or at least 270 resets to 0 before rotateTo applies it.
 */
package crop.ui;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

public final class RotateClickListener implements View.OnClickListener {
    public final CropNewActivity activity;

    public RotateClickListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rotation = activity.rotation >= 0 && activity.rotation < 270 ? activity.rotation + 90 : 0;
        activity.rotateTo(activity.rotation);
    }
}
