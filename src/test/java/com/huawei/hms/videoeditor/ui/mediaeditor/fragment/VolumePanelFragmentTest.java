/*
 * Sets the volume bar to 50 and fires its release callback, then checks the first clip's volume
 * and expects a click on h to set it back to 1.0.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The volume panel, opened from the menu on a clip. */
@RunWith(RobolectricTestRunner.class)
public class VolumePanelFragmentTest {
    @Test
    public void halfTheVolumeIsSetOnTheClipAndUndoTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.volume)) {
            SeekBar bar = controller.get().findViewById(R.id.video_volume_bar);
            bar.setProgress(50);
            // The release callback is called by hand because setProgress does not fire it; 50 on
            // the bar is expected to give a volume of exactly 0.5.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            assertEquals(0.5F, clip.volume, 0.0F);
            controller.get().playControlView.h.performClick();
            assertEquals(1.0F, clip.volume, 0.0F);
        }
    }
}
