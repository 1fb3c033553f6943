/*
 * Writes a 64x36 PNG into the app cache and opens the picker's preview activity on it through the
 * "mediainfo" extra. It then checks the width of the zoomer's display rectangle at three points:
 * fitted to the image view's width, then doubled by a pinch, then held at four times the fitted
 * width by a wider pinch.
 */
package gesture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The picker's preview of a picture: two fingers zoom it. */
@RunWith(RobolectricTestRunner.class)
public class ImageZoomerTest {
    @Test
    public void twoFingersZoomThePreviewedPictureAroundTheirFocus() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File picture = new File(app.getCacheDir(), "zoom.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank bitmap is enough here, because only its size and format affect how it is
            // fitted.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        // Field e carries the file path, and mimeType marks the media as a picture.
        media.e = picture.getPath();
        media.mimeType = "image/png";
        MediaPreviewActivity activity = Robolectric.buildActivity(MediaPreviewActivity.class,
                new Intent(app, MediaPreviewActivity.class).putExtra("mediainfo", media)).setup().get();
        ImageView image = activity.findViewById(R.id.media_preview_image);
        // The drawable arrives after setup, so the test waits for it and then runs 100 ms of
        // pending main-looper work before it measures.
        EditorTestSupport.await(300, () -> image.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // The fitted width is the baseline for both later checks and must match the view's width
        // to within a pixel.
        float fitted = activity.zoomer.getDisplayRect().width();
        assertEquals(image.getWidth(), fitted, 1F);

        // The pinch is centred vertically on the image, and spreading from 200 to 400 is a factor
        // of 2, so the width doubles.
        EditorTestSupport.pinch(image, image.getHeight() / 2F, 200F, 400F);
        assertEquals(2 * fitted, activity.zoomer.getDisplayRect().width(), 1F);
        // Past four times the fitted size it zooms no more.
        EditorTestSupport.pinch(image, image.getHeight() / 2F, 200F, 800F);
        // The second pinch asks for a factor of 4 on top of the existing 2, yet the width ends at
        // 4 times the fitted width, not 8.
        assertEquals(4 * fitted, activity.zoomer.getDisplayRect().width(), 1F);
    }
}
