/*
 * Robolectric tests of CropNewActivity on a 200x100 PNG. They check the crop rectangle in picture
 * pixels after ratio picks, turns and resets, and the result the sure button returns. open writes
 * the picture, launches the activity with the media under "media_data" and drains the looper.
 * pickRatio taps a ratio row by adapter position, so that row must already be bound.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropNewActivityTest {
    private static ActivityController<CropNewActivity> open(MediaData media) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        media.e = file.getPath();
        media.mimeType = "image/png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropNewActivity.class).putExtra("media_data", media);
        // setup runs create through resume. The looper is idled afterwards so the crop view is
        // laid out before the test reads it.
        ActivityController<CropNewActivity> controller = Robolectric.buildActivity(CropNewActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static void pickRatio(CropNewActivity activity, int index) {
        RecyclerView ratios = activity.findViewById(R.id.rv_crop_ratio);
        // findViewHolderForAdapterPosition gives null for a row that is not bound, and then this
        // click throws.
        ratios.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void aSquareCropIsTurnedAndReturnedAsFractions() throws IOException {
        // The controller is closed when the try block ends, so the activity is torn down even when
        // an assertion fails.
        try (ActivityController<CropNewActivity> controller = open(new MediaData())) {
            CropNewActivity activity = controller.get();
            // With no saved crop, the crop starts as the whole picture.
            assertEquals(new RectF(0, 0, 200, 100), activity.cropView.getCrop());
            pickRatio(activity, 4);
            // Ratio row 4 gives a square as tall as the picture, centred: (200 − 100) / 2 = 50, so
            // it spans 50 to 150.
            assertEquals(new RectF(50, 0, 150, 100), activity.cropView.getCrop());
            activity.findViewById(R.id.tv_crop_rotate).performClick();
            activity.findViewById(R.id.iv_crop_sure).performClick();

            ShadowActivity shadow = Shadows.shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            assertTrue(activity.isFinishing());
            // The sure button finishes the activity with RESULT_OK and puts the cut media under
            // "hvecut".
            MediaData cut = shadow.getResultIntent().getParcelableExtra("hvecut");
            // The asserted numbers are the square's edges over the picture's size: 50/200 = 0.25
            // and 150/200 = 0.75, then 0/100 and 100/100. The 90 is the one turn.
            assertEquals(0.25f, cut.p, 1e-4f);
            assertEquals(0.75f, cut.r, 1e-4f);
            assertEquals(0f, cut.q, 1e-4f);
            assertEquals(1f, cut.s, 1e-4f);
            assertEquals(90f, cut.y, 0f);
        }
    }

    /** A saved crop comes back (its fractions count from the bottom), and a ratio picked on a
     * picture turned sideways is the ratio seen on screen. */
    @Test
    public void aSavedCropIsRestoredAndRatiosFollowTheTurn() throws IOException {
        MediaData media = new MediaData();
        media.p = 0.125f;
        media.r = 0.625f;
        media.q = 0.5f;
        media.s = 0.875f;
        try (ActivityController<CropNewActivity> controller = open(media)) {
            CropNewActivity activity = controller.get();
            // Traced from the saved numbers: 0.125 × 200 = 25 and 0.625 × 200 = 125 across.
            // Counting from the bottom, (1 − 0.875) × 100 = 12.5 and (1 − 0.5) × 100 = 50 down.
            assertEquals(new RectF(25, 12.5f, 125, 50), activity.cropView.getCrop());
            activity.findViewById(R.id.tv_crop_rotate).performClick();
            pickRatio(activity, 2);
            RectF crop = activity.cropView.getCrop();
            // The crop keeps the picture's full height of 100, and 16/9 of that is about 177.8
            // wide, which still fits inside 200.
            assertEquals(16f / 9f, crop.width() / crop.height(), 1e-3f);
            assertEquals(100f, crop.height(), 1e-3f);
            // Reset undoes both the turn and the crop, back to rotation 0 and the whole picture.
            activity.findViewById(R.id.tv_crop_reset).performClick();
            assertEquals(0, activity.rotation);
            assertEquals(new RectF(0, 0, 200, 100), activity.cropView.getCrop());
        }
    }
}
