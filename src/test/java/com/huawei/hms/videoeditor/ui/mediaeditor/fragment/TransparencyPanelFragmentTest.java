/*
 * Drives the transparency panel's seek bar by calling its listener directly. It checks the value
 * shown in t.position during the drag and the opacity v written to the first clip on release, and
 * then expects a click on h to restore 1.0.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.asset.TimelineAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The transparency panel, opened from the menu on a clip. */
@RunWith(RobolectricTestRunner.class)
public class TransparencyPanelFragmentTest {
    @Test
    public void theBarSetsTheClipsOpacityShowingItsValueWhileTouchedAndUndoTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_transparency)) {
            VideoClipsActivity activity = controller.get();
            TransparencyPanelFragment panel = (TransparencyPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            TimelineAsset clip = (TimelineAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            // setProgress alone reports a change as not from the user, so the listener is taken
            // from the shadow and called by hand with fromUser true.
            SeekBar.OnSeekBarChangeListener bar = shadowOf((SeekBar) panel.r).getOnSeekBarChangeListener();
            panel.r.setProgress(30);
            bar.onStartTrackingTouch(panel.r);
            bar.onProgressChanged(panel.r, 30, true);
            // idle() runs the posted updates before t.position is read; without it the shown value
            // could still be the old one.
            shadowOf(activity.getMainLooper()).idle();
            assertEquals("30", panel.t.position.getValue());
            bar.onStopTrackingTouch(panel.r);
            shadowOf(activity.getMainLooper()).idle();
            assertEquals("", panel.t.position.getValue());
            // Progress 30 becomes 0.3, so the bar's scale here is progress / 100; the zero delta
            // demands an exact float match.
            assertEquals(0.3F, clip.v, 0.0F);
            activity.playControlView.h.performClick();
            assertEquals(1.0F, clip.v, 0.0F);
        }
    }
}
