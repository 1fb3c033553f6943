/*
 * Confirms the crop. It turns the crop view's rectangle into fractions of the source size and
 * packs them, with the rotation and corrected size, into a MediaData returned under the "hvecut"
 * extra. It then calls editor.r() and editor.E() when an editor exists and closes the activity.
 * CropSetupTask reads these fractions back.
 */
package crop.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.crop.CropNewActivity;
import com.huawei.secure.android.common.intent.SafeIntent;

import app.log.BitmapUtils;

public final class CropConfirmListener implements View.OnClickListener {
    public final CropNewActivity activity;

    public CropConfirmListener(CropNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaData data = new MediaData();
        RectF integralCropPanelRect = activity.cropView.getCrop();
        RectF resourceBitmap = new RectF(0, 0, activity.m, activity.n);
        float cropWidth = integralCropPanelRect.right - integralCropPanelRect.left;
        float cropHeight = integralCropPanelRect.bottom - integralCropPanelRect.top;
        // Both offsets are 0 here because the reference rect spans exactly 0 to m and 0 to n.
        float xOffset = (resourceBitmap.right - activity.m) / 2.0f;
        float yOffset = (resourceBitmap.bottom - activity.n) / 2.0f;
        data.p = (integralCropPanelRect.left - xOffset) / activity.m;
        // Vertical fractions are measured from the bottom edge: with n=500 and a crop from top 50
        // to bottom 450, q is 0.1 and s is 0.9.
        data.q = (resourceBitmap.bottom - integralCropPanelRect.bottom - yOffset) / activity.n;
        data.r = (integralCropPanelRect.right - xOffset) / activity.m;
        data.s = (resourceBitmap.bottom - integralCropPanelRect.top - yOffset) / activity.n;
        data.t = cropWidth;
        data.u = cropHeight;
        data.y = activity.rotation;
        float[] sizeArr = BitmapUtils.correctAspectSize(activity.m, activity.n, cropWidth, cropHeight);
        data.C = sizeArr[0];
        data.D = sizeArr[1];

        SafeIntent mIntent = new SafeIntent(new Intent());
        mIntent.putExtra("hvecut", data);
        activity.setResult(Activity.RESULT_OK, mIntent);

        if (activity.editor != null) {
            activity.editor.r();
            activity.editor.E();
        }
        activity.finish();
    }
}
