/*
 * Holds the speed panel test and the shared openPanel helper that the canvas tests also call.
 * openPanel registers a 3 s H.264 track for an empty s.mp4 with the shadow extractor and launches
 * the editor with that file as the picked media. It then taps the menu item it is given, and the
 * caller owns the returned controller and closes it. The speed test sets the bar to 20 and expects
 * speed 2.0 and 1500 in both b_4 and timelineLengthValue. A click on h must restore the first
 * speed and length.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

/** The speed panel, opened from the menu on a 3 s clip. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSpeedFragmentTest {
    /** Opens the editor on a 3 s clip and taps the menu item titled {@code title}. */
    public static ActivityController<VideoClipsActivity> openPanel(int title) throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "s.mp4");
        // An empty file gives the path; the track it reports comes from the ShadowMediaExtractor
        // registration below.
        new FileOutputStream(clip).close();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 64, 36);
        // 3,000,000 microseconds is 3 s, the 3000 that the clip's b_4 starts from.
        format.setLong(MediaFormat.KEY_DURATION, 3_000_000L);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip.getPath()), format, new byte[0]);
        MediaData media = new MediaData();
        media.e = clip.getPath();
        // The mime type marks the pick as video.
        media.mimeType = "video/mp4";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        // setup() drives the activity through create, start and resume, so the editor is built
        // before the menu is clicked.
        ActivityController<VideoClipsActivity> controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup();
        VideoClipsActivity activity = controller.get();
        MenuFragmentTest.clickMenu(activity, title);
        return controller;
    }

    @Test
    public void twiceTheSpeedHalvesTheClipAndUndoTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openPanel(R.string.video_menu_speed)) {
            VideoClipsActivity activity = controller.get();
            SeekBar bar = activity.findViewById(R.id.general_speed_bar);
            bar.setProgress(20);
            // Both callbacks are fired: onProgressChanged with fromUser true as a drag reports,
            // then onStopTrackingTouch as the release.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 20, true);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            assertEquals(2.0F, clip.speed, 0.0F);
            // At 2x, the 3000 of 1x becomes 1500, and the timeline, holding only this clip,
            // shrinks to the same 1500.
            assertEquals(1500L, clip.b_4);
            assertEquals(1500L, activity.p.timelineLengthValue);
            activity.playControlView.h.performClick();
            assertEquals(1.0F, clip.speed, 0.0F);
            assertEquals(3000L, clip.b_4);
        }
    }
}
