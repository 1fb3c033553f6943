/*
 * Drives MediaCropActivity under Robolectric on a made 200 by 100 PNG or video. The activity
 * navigates to the image or video crop page according to the MIME type passed. The page's crop
 * frame, mirror, rotate, reset and confirm controls are exercised through touch events and clicks.
 * open packs the media into the intent and idles the looper, page finds the crop page as the nav
 * host's primary navigation fragment, and drag converts a picture point into view coordinates
 * before sending down, move and up events. On confirm the activity sets RESULT_OK and finishes,
 * and its mediaData holds the values the tests check.
 */
package com.huawei.hms.videoeditor.ui.mediacrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.fragment.app.Fragment;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.view.crop.CropView;
import com.huawei.hms.videoeditor.ui.common.view.image.TouchModeView;
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropImageFragment;
import com.huawei.hms.videoeditor.ui.mediacrop.fragment.MediaCropVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The crop screen opens on the crop page of the media kind it is handed. */
@RunWith(RobolectricTestRunner.class)
public class MediaCropActivityTest {
    private static ActivityController<MediaCropActivity> open(String path, String mimeType) {
        MediaData media = new MediaData();
        // Width and height match the 200 by 100 picture that the tests write; drag's mapping
        // relies on the same size.
        media.e = path;
        media.mimeType = mimeType;
        media.width = 200;
        media.height = 100;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaCropActivity.class)
                .putExtra("media_data", media);
        ActivityController<MediaCropActivity> controller = Robolectric.buildActivity(MediaCropActivity.class, intent).setup();
        // Idling runs the navigation posted during setup, so the destination is settled by the
        // time the controller is returned.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static ActivityController<MediaCropActivity> openOnPicture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB bitmap, written as a PNG at quality 100 into the app's cache directory.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return open(file.getPath(), "image/png");
    }

    private static MediaCropImageFragment page(MediaCropActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_media_crop);
        return (MediaCropImageFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Drags a picture point of the crop frame (rotation 0) by dx picture units, as a finger would. */
    private static void drag(CropView view, float x, float y, float dx) {
        float pad = view.getPaddingLeft();
        // Fits the 200 by 100 picture inside the padded view and centres it. For example, a 440 by
        // 240 view with padding 20 gives scale min(400/200, 200/100) = 2, so picture point (200,
        // 50) lands at view point (420, 120).
        float scale = Math.min((view.getWidth() - 2 * pad) / 200f, (view.getHeight() - 2 * pad) / 100f);
        float vx = view.getWidth() / 2f + (x - 100) * scale;
        float vy = view.getHeight() / 2f + (y - 50) * scale;
        long t = SystemClock.uptimeMillis();
        // All three events carry the same time t, and y stays fixed, so the gesture moves only
        // along x.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, vx + dx * scale, vy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vx + dx * scale, vy, 0));
    }

    /** The picture is decoded as a device decodes it (Robolectric's native graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureIsCroppedTurnedMirroredAndReturned() throws IOException {
        // The try-with-resources closes the controller when the test ends, whether or not an
        // assertion fails.
        try (ActivityController<MediaCropActivity> controller = openOnPicture()) {
            MediaCropActivity activity = controller.get();
            assertEquals(R.id.media_crop_image_fragment, activity.navController.getCurrentDestination().getId());
            MediaCropImageFragment page = page(activity);
            // Freshly opened, the frame covers the whole picture.
            assertEquals(new RectF(0, 0, 200, 100), page.cropView.getCrop());

            // Dragging the right edge at (200, 50) left by 50 leaves a frame from 0 to 150.
            drag(page.cropView, 200, 50, -50);
            assertEquals(new RectF(0, 0, 150, 100), page.cropView.getCrop());
            page.mirrorHorizontalView.performClick();
            // The mirrored picture shows that frame at 200 - 150 = 50 to 200.
            assertEquals(new RectF(50, 0, 200, 100), page.cropView.getCrop());
            page.mirrorVerticalView.performClick();
            page.rotateView.performClick();
            // Both mirrors and one rotation should show on the asset, the rotation as 90 degrees.
            assertTrue(page.asset.x && page.asset.y);
            assertEquals(90f, page.asset.getRotation(), 0f);

            page.sureView.performClick();
            MediaData result = activity.mediaData;
            assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
            // Mirrored back: the crop is the picture's left three quarters, full height.
            assertEquals(0f, result.p, 1e-4f);
            // A frame 150 of the picture's 200 across gives the asserted 0.75.
            assertEquals(0.75f, result.r, 1e-4f);
            assertEquals(0f, result.q, 1e-4f);
            assertEquals(1f, result.s, 1e-4f);
            assertEquals(90f, result.y, 0f);
            assertTrue(result.z && result.A);
        }
    }

    /** Mirrored both ways, a frame off the picture's corner comes back from the opposite corner. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFrameMirroredBothWaysComesBackFromTheOppositeCorner() throws IOException {
        try (ActivityController<MediaCropActivity> controller = openOnPicture()) {
            MediaCropImageFragment page = page(controller.get());
            page.mirrorHorizontalView.performClick();
            page.mirrorVerticalView.performClick();
            // setCrop places a frame directly, with imageBounds and rotation 0, instead of a drag.
            page.cropView.setCrop(new RectF(0, 0, 150, 75), page.imageBounds, 0);
            page.sureView.performClick();
            MediaData result = controller.get().mediaData;
            // Across, the frame 0 to 150 is turned back to 200 - 150 = 50 to 200, which is 0.25
            // and 1 of the width.
            assertEquals(0.25f, result.p, 1e-4f);
            assertEquals(1f, result.r, 1e-4f);
            assertEquals(0f, result.q, 1e-4f);
            assertEquals(0.75f, result.s, 1e-4f);
        }
    }

    @Test
    public void aVideoIsCroppedOnTheVideoPageAndReturned() throws IOException {
        // Only the video/mp4 MIME type and the made video file differ from the picture tests; open
        // still passes 200 by 100.
        try (ActivityController<MediaCropActivity> controller = open(AppRunner.madeVideo("crop.mp4", 3000L, 200, 100).getPath(), "video/mp4")) {
            MediaCropActivity activity = controller.get();
            assertEquals(R.id.media_crop_video_fragment, activity.navController.getCurrentDestination().getId());
            MediaCropImageFragment page = page(activity);
            // The video page is a MediaCropVideoFragment, which page can still cast to
            // MediaCropImageFragment, and its asset is of VIDEO type.
            assertTrue(page instanceof MediaCropVideoFragment);
            assertEquals(HVEAsset.HVEAssetType.VIDEO, page.asset.getType());
            assertEquals(new RectF(0, 0, 200, 100), page.cropView.getCrop());

            // Dragging the left edge at (0, 50) right by 50 leaves a frame from 50 to 200, which
            // comes back as 50/200 = 0.25 to 1.
            drag(page.cropView, 0, 50, 50);
            page.mirrorHorizontalView.performClick();
            page.sureView.performClick();
            MediaData result = activity.mediaData;
            assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
            // Mirrored back: the video's right three quarters.
            assertEquals(0.25f, result.p, 1e-4f);
            assertEquals(1f, result.r, 1e-4f);
            assertTrue(result.z);
        }
    }

    @Test
    public void resetGivesBackTheWholeUnturnedPicture() throws IOException {
        try (ActivityController<MediaCropActivity> controller = openOnPicture()) {
            MediaCropImageFragment page = page(controller.get());
            // The left edge is dragged 80 in, then a turn and a mirror are applied, and reset must
            // undo all three.
            drag(page.cropView, 0, 50, 80);
            page.rotateView.performClick();
            page.mirrorHorizontalView.performClick();
            page.resetView.performClick();
            // After reset the frame is whole, the rotation is 0, and both mirror flags are off.
            assertEquals(new RectF(0, 0, 200, 100), page.cropView.getCrop());
            assertEquals(0, page.rotation);
            assertTrue(!page.asset.x && !page.asset.y);

            // A frame chosen after the reset comes back as chosen, not mirrored.
            drag(page.cropView, 0, 50, 50);
            page.sureView.performClick();
            // A frame from 50 to 200 comes back as 0.25 and 1 unchanged, which shows the mirroring
            // was cleared as well.
            assertEquals(0.25f, controller.get().mediaData.p, 1e-4f);
            assertEquals(1f, controller.get().mediaData.r, 1e-4f);
        }
    }

    @Test
    public void theFrameStaysInsideThePicture() throws IOException {
        try (ActivityController<MediaCropActivity> controller = openOnPicture()) {
            MediaCropImageFragment page = page(controller.get());
            // Dragging the right edge 300 further right is clamped at 200, so the frame stays
            // whole.
            drag(page.cropView, 200, 50, 300);
            assertEquals(new RectF(0, 0, 200, 100), page.cropView.getCrop());
            // This leaves a frame from 0 to 100.
            drag(page.cropView, 200, 50, -100);
            // Moved from inside, the frame keeps its size and stops at the left edge.
            drag(page.cropView, 50, 50, -80);
            assertEquals(new RectF(0, 0, 100, 100), page.cropView.getCrop());
            // Dragging the right edge at 100 150 to the left would carry it past the left edge at
            // 0; the frame keeps a positive width instead.
            drag(page.cropView, 100, 50, -150);
            assertTrue(page.cropView.getCrop().width() > 0);
        }
    }

    @Test
    public void aBriefTapOnTheTemplateViewIsNoLongPress() throws IOException {
        try (ActivityController<MediaCropActivity> controller = openOnPicture()) {
            TouchModeView view = page(controller.get()).touchModeView;
            List<Integer> modes = new ArrayList<>();
            // Records the mode of each listener call, in order.
            view.setListener((mode, dx, dy, scale) -> modes.add(mode));
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // The up event comes 50 after the down. The looper then runs past the long-press
            // timeout, so any pending long-press callback would have fired before the check.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
            // Only two calls may be seen, modes 1 then 0.
            assertEquals(Arrays.asList(1, 0), modes);
        }
    }
}
