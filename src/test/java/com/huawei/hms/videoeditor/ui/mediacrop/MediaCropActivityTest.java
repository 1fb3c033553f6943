package com.huawei.hms.videoeditor.ui.mediacrop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The crop screen opens on the crop page of the media kind it is handed. */
@RunWith(RobolectricTestRunner.class)
public class MediaCropActivityTest {
    @Test
    public void aVideoOpensTheVideoCropPage() {
        MediaData media = new MediaData();
        media.path = "/clip.mp4";
        media.mimeType = "video/mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaCropActivity.class)
                .putExtra("media_data", media).putExtra("media_index", 2);
        try (ActivityController<MediaCropActivity> controller =
                     Robolectric.buildActivity(MediaCropActivity.class, intent).setup()) {
            MediaCropActivity activity = controller.get();
            assertEquals(R.id.media_crop_video_fragment, activity.navController.getCurrentDestination().getId());
            assertEquals("/clip.mp4", activity.mediaData.path);
        }
    }
}
