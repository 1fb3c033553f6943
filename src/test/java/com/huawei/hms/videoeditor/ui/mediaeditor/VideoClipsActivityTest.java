/*
 * Robolectric tests that open the video editor on two generated pictures and check edits made on
 * its timeline. Each test gets a running activity from openOnTwoPictures, which writes the
 * pictures, passes them in the launch intent, runs the lifecycle and drains the main looper. A
 * test then drives the view model, buttons or back key, idles the looper again so that posted work
 * runs, and asserts on timeline length, lane assets, layout parameters or the stored project.
 * Every controller is opened in try-with-resources, so the activity is torn down even when an
 * assertion fails.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.DefaultPlayControlView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.BaseTrackView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.project.ProjectManager;

/** The editor opens on the picked pictures; edits go through its view model and the undo bar. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipsActivityTest {
    /**
     * Writes a 64 by 36 ARGB picture as PNG into the application's cache directory and returns the
     * file. Calling it again with the same name overwrites that file, so tests can reuse names.
     */
    private static File picture(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Builds a two-entry pick result, starts the editor with it and returns the controller only
     * after the main looper is idle. With two pictures the timeline starts at 6000, which is the
     * baseline the tests below compare against.
     */
    private static ActivityController<VideoClipsActivity> openOnTwoPictures() throws IOException {
        ArrayList<MediaData> picked = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            MediaData media = new MediaData();
            media.e = picture(name).getPath();
            media.mimeType = "image/png";
            picked.add(media);
        }
        // putParcelableArrayListExtra accepts only Parcelable elements, so MediaData has to stay
        // Parcelable for this launch to compile.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        // setup() takes the activity through create, start, post-create, resume and visible before
        // the controller is returned.
        ActivityController<VideoClipsActivity> controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup();
        // Work the activity posted during setup would otherwise still be queued, and the lane and
        // timeline read by the tests might not exist yet.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /**
     * Worked numbers: two 3000 pictures give 6000. Cutting 1000 off the first gives 5000, and the
     * second asset's a_6 moves from 3000 to 2000. Clicking the h button is expected to restore
     * 6000 and 3000.
     */
    @Test
    public void aTrimShortensTheTimelineAndTheUndoButtonTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOnTwoPictures()) {
            VideoClipsActivity activity = controller.get();
            EditorViewModel viewModel = activity.p;
            List<HVEAsset> assets = EditorViewModel.getCurrentLaneAssets();
            // The main track is expected to be the first child of the first child of k.p; the cast
            // fails if that layout nesting changes.
            BaseTrackView mainTrack = (BaseTrackView) ((ViewGroup) activity.k.p.getChildAt(0)).getChildAt(0);
            assertEquals(2, mainTrack.assets.size());
            assertEquals(6000L, viewModel.timelineLengthValue);
            // The undo depth is taken after setup, so the later check counts only the step added
            // by this trim, whatever setup itself pushed.
            int steps = activity.editor.b_4.undoStack.size();

            viewModel.trimAssetAndRefresh(assets.get(0), 1000L, 0);
            // The trim's refresh is posted, so the looper must be drained before the length is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(5000L, viewModel.timelineLengthValue);
            assertEquals(2000L, assets.get(1).a_6);
            assertEquals(steps + 1, activity.editor.b_4.undoStack.size());
            assertTrue(activity.playControlView.h.isEnabled());

            activity.playControlView.h.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6000L, viewModel.timelineLengthValue);
            assertEquals(3000L, assets.get(1).a_6);
            // After h is clicked, the i button is expected to be enabled as well.
            assertTrue(activity.playControlView.i.isEnabled());
        }
    }

    /**
     * addTail is called twice with the same arguments; the assertions expect exactly one tail, so
     * the second call must add nothing. Worked numbers: 6000 plus one 3000 tail gives 9000, on
     * three assets.
     */
    @Test
    public void theTailClipGoesOnceAtTheEndAndIsSelectedWithoutKeyFrameControls() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOnTwoPictures()) {
            EditorViewModel viewModel = controller.get().p;
            // The tail picture is written into the cache directory, and the directory path handed
            // to addTail below ends in a separator.
            picture("normal_tail.png");
            String dir = RuntimeEnvironment.getApplication().getCacheDir().getPath() + "/";

            viewModel.addTail(dir, false);
            viewModel.addTail(dir, false);
            // Advancing the clock by 100 lets delayed posts run; the following idle() then drains
            // whatever they posted in turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(Looper.getMainLooper()).idle();
            List<HVEAsset> assets = EditorViewModel.getCurrentLaneAssets();
            assertEquals(3, assets.size());
            assertTrue(EditorViewModel.isLastAssetTail());
            assertEquals(9000L, viewModel.timelineLengthValue);
            // The selected value is expected to equal the third asset's l value, which ties the
            // selection to the tail.
            assertEquals(assets.get(2).l, viewModel.selectAsset.getValue());
            assertEquals(DefaultPlayControlView.b.HIDE, viewModel.visibility2.getValue());
        }
    }

    @Test
    public void theFullScreenButtonFillsTheScreenWithThePreviewAndBackRestoresTheSplit() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOnTwoPictures()) {
            VideoClipsActivity activity = controller.get();
            // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches views whose content description contains
            // the string, ignoring case. If nothing matches, get(0) throws.
            ArrayList<View> found = new ArrayList<>();
            activity.playControlView.findViewsWithText(found, activity.getString(R.string.m1_full_screen),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);

            found.get(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A guide percent of 1.0 puts the guideline at the bottom edge, so the preview fills
            // the screen. The delta of 0 requires exact float equality.
            assertEquals(1.0F, ((ConstraintLayout.LayoutParams) activity.i.getLayoutParams()).guidePercent, 0F);
            assertEquals(View.GONE, activity.f_3.getVisibility());
            assertEquals(View.GONE, activity.l.h.getVisibility());

            // Back is expected to leave full screen rather than open the exit dialog, because the
            // split is restored to 0.575 below.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0.575F, ((ConstraintLayout.LayoutParams) activity.i.getLayoutParams()).guidePercent, 0F);
            assertEquals(View.VISIBLE, activity.f_3.getVisibility());
            assertEquals(View.VISIBLE, activity.l.h.getVisibility());
            assertEquals(R.id.guideline, ((ConstraintLayout.LayoutParams) activity.j.getLayoutParams()).bottomToTop);
        }
    }

    /**
     * Runs two separate editors. The first is left through the dialog's cancel button and must
     * store no request. The second is left through confirm and must store one whose id is 6000,
     * the same value as the two-picture timeline length.
     */
    @Test
    public void exitSavesTheProjectAndExitWithoutSavingSavesNone() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOnTwoPictures()) {
            VideoClipsActivity activity = controller.get();
            activity.onBackPressed();
            // The latest dialog is the one opened by the back press just above.
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
            assertTrue(activity.isFinishing());
            assertNull(new ProjectManager().getProject(activity.D).request);
        }
        try (ActivityController<VideoClipsActivity> controller = openOnTwoPictures()) {
            VideoClipsActivity activity = controller.get();
            activity.onBackPressed();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(6000L, new ProjectManager().getProject(activity.D).request.id);
        }
    }
}
