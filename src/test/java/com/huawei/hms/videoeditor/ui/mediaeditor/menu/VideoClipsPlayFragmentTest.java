/*
 * Opens the editor on two generated pictures and drives the preview's play button with
 * Robolectric's fake clock. While playing, the time label advances and activity.k.scrollView
 * scrolls. After a second click, two more seconds of fake time leave the label where it stopped.
 * The button's text is checked after each click.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The preview's play button runs the editor's clock; the time label and the timeline follow it. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipsPlayFragmentTest {
    @Test
    public void playRunsTheTimeAndTheTimelineAndPauseStopsThem() throws Exception {
        ArrayList<MediaData> picked = new ArrayList<>();
        for (String name : new String[] {"p1.png", "p2.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaData media = new MediaData();
            media.e = file.getPath();
            media.mimeType = "image/png";
            picked.add(media);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        try (ActivityController<VideoClipsActivity> controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup()) {
            // idle() before the fragment is read lets the first seek after the surface's layout
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            VideoClipsActivity activity = controller.get();
            VideoClipsPlayFragment play = activity.K;
            // The surface was laid out: the first seek to 0 is done.
            assertTrue(play.E);
            // 00:06 is the total length of the two pictures.
            assertEquals("00:00 / 00:06", play.timeText.getText().toString());

            play.playButton.performClick();
            // idleFor advances the paused main looper's clock and runs every task due by then; 2.1
            // s of play reads as 00:02 in whole seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertEquals("暂停", play.playButton.getText().toString());
            assertEquals("00:02 / 00:06", play.timeText.getText().toString());
            // A positive scroll shows the timeline moved along with the play position.
            assertTrue(activity.k.scrollView.getScrollX() > 0);

            play.playButton.performClick();
            // Two more seconds after the second click leave the label at 00:02, so the time does
            // not advance while paused.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals("播放", play.playButton.getText().toString());
            assertEquals("00:02 / 00:06", play.timeText.getText().toString());
        }
    }
}
