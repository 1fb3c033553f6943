/*
 * Checks four ways the canvas panel fills a clip's canvas: a preset colour, the blur bar, a
 * picture picked from the device, and a colour from the picker. Every test opens the panel through
 * GeneralSpeedFragmentTest.openPanel, which loads a 3 s clip, and reads the first asset of the
 * current lane. Changes are read from the clip's canvas object itself. Undo is checked by
 * identity: after h is clicked, the clip must hold the very canvas object it had before.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The canvas panel, opened from the menu on a clip; drawing the canvas is joined, not drawn. */
@RunWith(RobolectricTestRunner.class)
public class CanvasBackgroundFragmentTest {
    @Test
    public void aRedCanvasIsSetOnTheClipUndoTakesItBackAndApplyToAllPutsItOnTheLane() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_canvas)) {
            VideoClipsActivity activity = controller.get();
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            // Keeps the old canvas object so undo can be checked with assertSame instead of by
            // comparing its fields.
            HVECanvas before = clip.canvas;
            activity.findViewById(R.id.canvas_color_red).performClick();
            assertEquals(HVECanvas.Type.COLOR, clip.canvas.getType());
            assertEquals(1.0F, clip.canvas.color.red, 0.0F);
            assertEquals(0.0F, clip.canvas.color.green, 0.0F);
            activity.playControlView.h.performClick();
            assertSame(before, clip.canvas);
            // Apply-to-all is expected to leave the lane and the clip sharing one canvas object,
            // still red.
            activity.findViewById(R.id.canvas_apply_all).performClick();
            assertSame(GeneralSpeedFragment.laneOf(clip).canvas, clip.canvas);
            assertEquals(1.0F, clip.canvas.color.red, 0.0F);
        }
    }

    @Test
    public void theBlurBarBlursTheClipAsItsCanvasAndShowsItsValue() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_canvas)) {
            VideoClipsActivity activity = controller.get();
            CanvasBackgroundFragment panel = (CanvasBackgroundFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            // Calls the listener directly with fromUser true, as a drag would, at progress 40.
            shadowOf((SeekBar) panel.blurBar).getOnSeekBarChangeListener().onProgressChanged(panel.blurBar, 40, true);
            // Idle the main looper before asserting so any work the panel posted from the change
            // has run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(HVECanvas.Type.BLUR, clip.canvas.getType());
            assertEquals(40.0F, clip.canvas.blur.blurSize, 0.0F);
            // The view model's position carries the bar value as text, "40" for progress 40.
            assertEquals("40", panel.editorViewModel.position.getValue());
        }
    }

    @Test
    public void aPictureOfTheDeviceBecomesTheClipsCanvasAndUndoTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_canvas)) {
            VideoClipsActivity activity = controller.get();
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            HVECanvas before = clip.canvas;
            File picture = new File(activity.getCacheDir(), "canvas.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Writes a real 16 by 16 PNG so the picked path holds a decodable image rather
                // than an empty file.
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            activity.findViewById(R.id.canvas_picture).performClick();
            // The picture button is expected to start MediaPickActivity for a result rather than
            // change the canvas at once.
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(MediaPickActivity.class.getName(), started.intent.getComponent().getClassName());
            MediaData media = new MediaData();
            media.e = picture.getPath();
            ArrayList<MediaData> picked = new ArrayList<>();
            picked.add(media);
            // Feeds the pick back as that activity would: result code 200 and the list under
            // select_result, the same key the editor's launch intents use.
            shadowOf(activity).receiveResult(started.intent, 200, new Intent().putParcelableArrayListExtra("select_result", picked));
            // The canvas is not replaced within the click, so the test waits, bounded by 200, for
            // the clip to hold a different canvas object.
            EditorTestSupport.await(200, () -> clip.canvas != before);
            assertEquals(HVECanvas.Type.IMAGE, clip.canvas.getType());
            assertEquals(picture.getPath(), clip.canvas.imagePath);
            activity.playControlView.h.performClick();
            assertSame(before, clip.canvas);
        }
    }

    @Test
    public void aColourOfThePickerBecomesTheClipsCanvas() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_canvas)) {
            VideoClipsActivity activity = controller.get();
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            // The custom swatch opens the picker as a child fragment tagged color_picker; idling
            // lets that transaction commit before it is looked up.
            activity.findViewById(R.id.canvas_color_custom).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CanvasBackgroundFragment panel = (CanvasBackgroundFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            ColorPickerFragment picker = (ColorPickerFragment) panel.getChildFragmentManager().findFragmentByTag("color_picker");
            // A hue of 120 is green.
            picker.hueBar.setProgress(120);
            picker.confirmView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(HVECanvas.Type.COLOR, clip.canvas.getType());
            assertEquals(0.0F, clip.canvas.color.red, 0.0F);
            assertEquals(1.0F, clip.canvas.color.green, 0.0F);
            // Confirming must also dismiss the picker; it may still be mid-removal at this point,
            // hence the two-way check.
            assertTrue(picker.isRemoving() || !picker.isAdded());
        }
    }
}
