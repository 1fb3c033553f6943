/*
 * Opens MediaPreviewActivity on a MediaData passed as mediainfo with bus_type 1, clicks the crop
 * button and checks the intent started for a result. No file is written at /none.png, so the crop
 * launch is shown not to need the media on disk.
 */
package com.huawei.hms.videoeditor.ui.mediapick.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediacrop.MediaCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The picker's preview: its crop button opens the crop screen on the media previewed. */
@RunWith(RobolectricTestRunner.class)
public class MediaPreviewActivityTest {
    @Test
    public void theCropButtonOpensTheCropScreenOnTheMedia() {
        MediaData media = new MediaData();
        media.e = "/none.png";
        media.mimeType = "image/png";
        media.l = 3000L;
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaPreviewActivity.class).putExtra("mediainfo", media)
                        .putExtra("bus_type", 1)).setup().get();
        activity.findViewById(R.id.media_preview_crop).performClick();
        // The crop screen opens with request code 1003. It receives the media under media_data,
        // bus_type passed through unchanged, and the 3000 set in l as media_duration.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(1003, crop.requestCode);
        assertEquals("/none.png", ((MediaData) crop.intent.getParcelableExtra("media_data")).e);
        assertEquals(1, crop.intent.getIntExtra("bus_type", 0));
        assertEquals(3000L, crop.intent.getLongExtra("media_duration", 0L));
    }
}
