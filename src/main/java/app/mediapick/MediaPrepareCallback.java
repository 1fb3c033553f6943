package app.mediapick;

import android.content.Intent;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;

/**
 * The preparation of a picked video that the editor can't play as it is: when it ends, the
 * picker's progress dialog closes and the media goes back as the pick (200, "select_result").
 */
public final class MediaPrepareCallback implements HuaweiVideoEditor.c {
    public final MediaPickActivity activity;
    public final MediaData mediaData;

    public MediaPrepareCallback(MediaPickActivity activity, MediaData mediaData) {
        this.activity = activity;
        this.mediaData = mediaData;
    }

    @Override
    public void a(int progress) {
    }

    @Override
    public void b(int result) {
        activity.runOnUiThread(() -> {
            activity.preparingDialog.dismiss();
            // Only a prepared media is handed on; a failed one leaves the picker open.
            if (result == 0) {
                activity.setResult(200, new Intent().putExtra("select_result", mediaData));
                activity.finish();
            }
        });
    }
}
