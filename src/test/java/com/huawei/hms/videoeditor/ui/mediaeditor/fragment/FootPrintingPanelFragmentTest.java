/*
 * Exercises the beat panel against a 2 s audio clip made by EditorTestSupport.madeAudio. The first
 * test marks a beat at the 1000 position. It checks that the panel's label switches between the
 * edit_item8_0_11 and edit_item8_0_12 texts and that the timeline's wave track holds the clip and
 * places the beat at 1000. It also checks that deleting the beat and then undoing brings the mark
 * back. The second test plays the timeline with the clip starting at 500 and checks that the
 * panel's track scrolls with it and that playback stops after the clip ends.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jc.EditorHolder;

/** The beat panel, opened from the menu on a 2 s audio clip at the play position. */
@RunWith(RobolectricTestRunner.class)
public class FootPrintingPanelFragmentTest {
    @Test
    public void aBeatMarkedAtThePlayPositionShowsOnTheAudioLaneAndItsDeleteIsUndone() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("footprint.png")) {
            VideoClipsActivity activity = controller.get();
            File music = EditorTestSupport.madeAudio(new File(activity.getCacheDir(), "beats.m4a"), 2000L);
            activity.p.addAudioAtCurrentTime("beats", music.getPath());
            AudioAsset audio = (AudioAsset) EditorHolder.Holder.INSTANCE.getTimeline().q(0).assets.get(0);
            activity.p.x(1000L);

            MenuFragmentTest.clickMenu(activity, R.string.video_menu_footprint);
            FootPrintingPanelFragment panel = (FootPrintingPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            // With no beat at the play position the button reads edit_item8_0_11; after the add it
            // must read edit_item8_0_12.
            assertEquals(activity.getString(R.string.edit_item8_0_11), panel.addText.getText().toString());
            panel.addView.performClick();
            assertEquals(Collections.singletonList(1000.0F), audio.v);
            assertEquals(activity.getString(R.string.edit_item8_0_12), panel.addText.getText().toString());
            // The timeline's audio lane is drawn by its wave track, the beat where the play position was.
            ViewGroup row = (ViewGroup) activity.k.q.getChildAt(0);
            // The first child of the first timeline row is taken as the audio lane's wave track.
            WaveTrackView2 lane = (WaveTrackView2) row.getChildAt(0);
            assertTrue(lane.assets.contains(audio));
            // beatTime maps the stored value back to timeline time: with the clip laid at 0, the
            // value 1000.0 lands at 1000.
            assertEquals(1000L, WaveTrackView2.beatTime(audio, audio.v.get(0)));

            // A second press at the same play position now removes that beat, leaving the list
            // empty.
            panel.addView.performClick();
            assertTrue(audio.v.isEmpty());
            // Undo is expected to bring the single value 1000.0 back.
            activity.playControlView.h.performClick();
            assertEquals(Collections.singletonList(1000.0F), audio.v);
        }
    }

    @Test
    public void whileTheTimelinePlaysTheTrackFollowsFromTheClipsStartAndThePlayStopsAtItsEnd() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("footprint2.png")) {
            VideoClipsActivity activity = controller.get();
            activity.p.x(500L);
            File music = EditorTestSupport.madeAudio(new File(activity.getCacheDir(), "play.m4a"), 2000L);
            activity.p.addAudioAtCurrentTime("play", music.getPath());

            MenuFragmentTest.clickMenu(activity, R.string.video_menu_footprint);
            FootPrintingPanelFragment panel = (FootPrintingPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            activity.K.playButton.performClick();
            // Idling the looper for 1000 ms runs the playback callbacks scheduled within that
            // span, so the scroll can be read at the one-second mark.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // A second into the clip (500-2500): 60 px of its track, at 60 px a second.
            assertEquals(60, panel.scrollView.getScrollX(), 3);
            // Another 1200 ms carries play from about 1500 to about 2700, past the clip's end at
            // 2500, so playback is expected to have stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
            assertFalse(activity.editor.isPlaying());
        }
    }
}
