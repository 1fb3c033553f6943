/*
 * Click handler that forwards to the activity's onBackPressed, so the on-screen back control acts
 * like the system back key.
 */
package crop.ui;

import android.view.View;

import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;

public final class BackClickListener implements View.OnClickListener {
    public final CropNewActivity activity;

    public BackClickListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
