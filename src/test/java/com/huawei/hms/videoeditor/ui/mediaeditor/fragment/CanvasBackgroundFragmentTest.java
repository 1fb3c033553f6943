package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.sdk.bean.HVECanvas;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The canvas panel, opened from the menu on a clip; drawing the canvas is joined, not drawn. */
@RunWith(RobolectricTestRunner.class)
public class CanvasBackgroundFragmentTest {
    @Test
    public void aRedCanvasIsSetOnTheClipUndoTakesItBackAndApplyToAllPutsItOnTheLane() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_canvas)) {
            VideoClipsActivity activity = controller.get();
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            HVECanvas before = clip.canvas;
            activity.findViewById(R.id.canvas_color_red).performClick();
            assertEquals(HVECanvas.Type.COLOR, clip.canvas.getType());
            assertEquals(1.0F, clip.canvas.color.red, 0.0F);
            assertEquals(0.0F, clip.canvas.color.green, 0.0F);
            activity.playControlView.undoButton.performClick();
            assertSame(before, clip.canvas);
            activity.findViewById(R.id.canvas_apply_all).performClick();
            assertSame(GeneralSpeedFragment.laneOf(clip).canvas, clip.canvas);
            assertEquals(1.0F, clip.canvas.color.red, 0.0F);
        }
    }
}
