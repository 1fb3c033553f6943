/*
 * Drives the audio speed panel under Robolectric. An editor opened on a picture gets a 2 s audio
 * clip, the panel is reached through the menu, and its seek bar sets the clip's speed. The
 * stop-tracking callback is fired by hand through the shadow, because setProgress alone does not
 * call onStopTrackingTouch. After a click on h, speed and b_4 are expected back at their first
 * values. Closing the panel must leave the panel container empty once the main looper has run.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaFormat;
import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import jc.EditorHolder;

/** The audio speed panel, opened from the menu on a 2 s audio clip laid at the play position. */
@RunWith(RobolectricTestRunner.class)
public class AudioSpeedFragmentTest {
    @Test
    public void twiceTheSpeedHalvesTheAudioClipAndUndoTakesItBack() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("audio_speed.png")) {
            VideoClipsActivity activity = controller.get();
            File music = new File(activity.getCacheDir(), "music.m4a");
            // Creates the file empty so the path exists; the track it reports is the one
            // registered with ShadowMediaExtractor below, not anything read from these bytes.
            new FileOutputStream(music).close();
            MediaFormat format = MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2);
            // KEY_DURATION is in microseconds, so 2,000,000 is 2 s, which b_4 shows as 2000
            // further down.
            format.setLong(MediaFormat.KEY_DURATION, 2_000_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(music.getPath()), format, new byte[0]);
            activity.p.addAudioAtCurrentTime("music", music.getPath());
            AudioAsset audio = (AudioAsset) EditorHolder.Holder.INSTANCE.getTimeline().q(0).assets.get(0);
            assertEquals(2000L, audio.b_4);

            MenuFragmentTest.clickMenu(activity, R.string.video_menu_audio_speed);
            AudioSpeedFragment panel = (AudioSpeedFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            // Progress 20 is expected to mean 2.0x; at twice the speed the 2000 in b_4 halves to
            // 1000.
            panel.speedBar.setProgress(20);
            shadowOf((SeekBar) panel.speedBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.speedBar);
            assertEquals(2.0F, audio.speed, 0.0F);
            assertEquals(1000L, audio.b_4);
            activity.playControlView.h.performClick();
            assertEquals(1.0F, audio.speed, 0.0F);
            assertEquals(2000L, audio.b_4);

            panel.closeView.performClick();
            // Fragment transactions commit through the main looper, so it must be idled before the
            // container is checked.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container));
        }
    }
}
