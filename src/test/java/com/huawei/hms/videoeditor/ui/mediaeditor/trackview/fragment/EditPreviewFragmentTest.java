/*
 * Opens the editor on generated clips or a picture to check the timeline fragment reached through
 * activity.k. Thumbnails for the main track are served from a prepared frame cache and, on a
 * second request, from the existing session. A decoder that always throws ends its
 * ThumbnailManager session with no frames, and RequestSubmitter reports a missing file through
 * onError. Scrolls, taps, long presses and pinches are checked by converting between time and
 * pixels at 60 px a second. The helpers make a clip, open the activity with that clip as the
 * picked media, find the main track and poll with main-looper idles.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.FilterTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.ImageTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.StickerTrackView;
import com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view.WaveTrackView2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaCodec;

import app.media3.RequestSubmitter;
import app.overlay.ImageCallback;
import thumbnail.ThumbnailExtractor;
import thumbnail.ThumbnailManager;
import thumbnail.ThumbnailPool;
import thumbnail.TrackSamples;

/** The timeline's video track asks the thumbnail manager for its clip's frames. */
@RunWith(RobolectricTestRunner.class)
public class EditPreviewFragmentTest {
    /** A clip of the seconds given with its own bytes, so its own cache folder. */
    private static String clip(String name, long seconds) throws IOException {
        // Seconds become milliseconds for madeVideo, with a 64 by 36 frame; the cached bitmaps
        // below use the same size.
        return AppRunner.madeVideo(name, seconds * 1000L, 64, 36).getPath();
    }

    /**
     * Builds the intent the picker would send: one MediaData with the path in e and an mp4 mime
     * type under "select_result". setup() then carries the activity through create, start and
     * resume.
     */
    private static ActivityController<VideoClipsActivity> openOn(String path) {
        MediaData media = new MediaData();
        media.e = path;
        media.mimeType = "video/mp4";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        return Robolectric.buildActivity(VideoClipsActivity.class, intent).setup();
    }

    private static ImageTrackView mainTrack(VideoClipsActivity activity) {
        // The main track is the first child of the first row in k.p; the cast fails if another
        // view sits there.
        return (ImageTrackView) ((ViewGroup) activity.k.p.getChildAt(0)).getChildAt(0);
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round so results
     * posted from background threads are delivered. The final assert fails the test if the
     * condition never became true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theClipsFramesComeFromTheCacheAndAgainFromTheSessionOnTheNextRequest() throws Exception {
        String path = clip("t1.mp4", 3);
        // What the GL decoder (it can't run here) leaves for a clip: a frame every 100 ms and the index.
        File cache = new ThumbnailExtractor().getCacheFile(path);
        TrackSamples.Sample sample = new TrackSamples.Sample();
        sample.timeUs = 100_000L;
        sample.frames = new ArrayList<>();
        sample.endOfStream = true;
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        for (long pts = 0; pts < 3_000_000L; pts += 100_000L) {
            try (FileOutputStream out = new FileOutputStream(new File(cache, pts + ".cache"))) {
                frame.compress(Bitmap.CompressFormat.JPEG, 20, out);
            }
            sample.frames.add(pts);
        }
        TrackSamples index = new TrackSamples();
        index.timeUs = 100_000L;
        index.samples = new ArrayList<>();
        index.samples.add(sample);
        // The index is written before the activity opens, so the track's first request can be met
        // from the cache.
        FileUtil.writeObjectToFile(index, cache.getPath());

        try (ActivityController<VideoClipsActivity> controller = openOn(path)) {
            ImageTrackView track = mainTrack(controller.get());
            // The first asset's l is the key under which track.frames stores this clip's bitmaps.
            String uuid = track.assets.get(0).l;
            // 3 s at 60 px a second is 180 px: four 48 px frames.
            waitFor(() -> track.frames.get(uuid).size() == 4);

            // After refresh() the track is looked up again, and the assertions run on whatever
            // view now fills that slot.
            controller.get().k.refresh();
            ImageTrackView again = mainTrack(controller.get());
            waitFor(() -> again.frames.get(uuid).size() == 4);
            // The second four frames must come from the session: no active pool task may have this
            // clip as its source.
            for (Object task : ThumbnailPool.InstanceHolder.INSTANCE.activeTasks) {
                assertTrue(!((ThumbnailPool.ThumbnailTask) task).sourcePath.equals(path));
            }
        }
    }

    @Test
    public void aClipTheDecoderFailsOnEndsItsSessionWithNoFrames() throws Exception {
        // Every video/avc decode now throws, so the decoder cannot produce any frame for the clip.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {
            throw new IllegalStateException("broken stream");
        }));
        try (ActivityController<VideoClipsActivity> controller = openOn(clip("t2.mp4", 3))) {
            ImageTrackView track = mainTrack(controller.get());
            // Sessions are keyed by the asset's h value rather than by l.
            ThumbnailManager.Session session = ThumbnailManager.InstanceHolder.INSTANCE.sessions.get(track.assets.get(0).h);
            waitFor(() -> session.finished);
            // An empty list is expected, not a missing entry; a missing key would make size()
            // throw.
            assertEquals(0, track.frames.get(track.assets.get(0).l).size());
        }
    }

    @Test
    public void aRequestForAClipWhoseFileIsGoneGetsAnError() {
        // A path in the cache dir that is never created.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.mp4").getPath();
        List<Exception> errors = new ArrayList<>();
        // The callback only records errors. The count is checked as soon as submitRequest returns,
        // so the error must be reported during the call, exactly once.
        new RequestSubmitter(gone).submitRequest(48, 48, 4, 0L, 3000L, new ImageCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
            }

            @Override
            public void onError(Exception exception) {
                errors.add(exception);
            }

            @Override
            public void onInfo(long value, String message) {
            }

            @Override
            public void onSuccess() {
            }
        });
        assertEquals(1, errors.size());
    }

    @Test
    public void aScrollSeeksToItsTimeAndATouchWhilePlayingPauses() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOn(clip("t3.mp4", 30))) {
            VideoClipsActivity activity = controller.get();
            // 60 px a second: 600 px is 10 s.
            activity.k.scrollView.scrollTo(600, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(10_000L, activity.editor.m().c_3);
            assertEquals("00:10 / 00:30", activity.K.timeText.getText().toString());
            // The timeline's end is reached too.
            activity.k.scrollView.scrollTo(100_000, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(30_000L, activity.editor.m().c_3);

            activity.K.playButton.performClick();
            // One second of looper time lets playback run before the touch.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            // A lone ACTION_DOWN with no UP is enough to stop playback.
            activity.k.scrollView.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
            assertFalse(activity.editor.isPlaying());
        }
    }

    @Test
    public void aTapOnAClipSelectsItAndShowsItsKeyFrameButton() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOn(clip("t4.mp4", 3))) {
            VideoClipsActivity activity = controller.get();
            ImageTrackView track = mainTrack(activity);
            // 1500 ms at 60 px a second is 90 px, the middle of the 3 s clip.
            float x = track.toPixels(1500L);
            track.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, 10f, 0));
            track.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x, 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // The selection is published through selectAsset as the asset's l, and
            // playControlView.d_3 becomes visible.
            assertEquals(track.assets.get(0).l, activity.p.selectAsset.getValue());
            assertEquals(View.VISIBLE, activity.playControlView.d_3.getVisibility());
        }
    }

    @Test
    public void aClipHeldDownOnTheMainLaneIsToldToTheViewModel() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOn(clip("t6.mp4", 3))) {
            VideoClipsActivity activity = controller.get();
            ImageTrackView track = mainTrack(activity);
            float x = track.toPixels(1500L);
            track.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, x, 10f, 0));
            // Only DOWN is sent. The looper then runs past the system long-press timeout plus 100
            // ms, so the long press fires without an UP.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L));
            // The held asset is stored in track.y, and activity.p.n turns TRUE.
            assertSame(track.assets.get(0), track.y);
            assertEquals(Boolean.TRUE, activity.p.n.getValue());
        }
    }

    @Test
    public void eachLaneIsDrawnByItsTrackViewAndATapOnAnEffectSelectsIt() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("lanes.png")) {
            VideoClipsActivity activity = controller.get();
            HVETimeLine timeLine = activity.editor.m();
            // Adds an audio clip, a word asset and the "glow" effect through the timeline, then
            // calls refreshTrackData and idles before the rows are read.
            activity.p.addAudioAtCurrentTime("song", EditorTestSupport.madeAudio(new File(activity.getCacheDir(), "song.m4a"), 2000L).getPath());
            timeLine.e().appendWordAsset(0L, 1000L, "Hi");
            HVEEffect glow = timeLine.d(HVEEffectLane.HVEEffectLaneType.EFFECT).d(new HVEEffect.Descriptor("glow", "1", null), 500L, 1000L);
            activity.p.refreshTrackData();
            shadowOf(Looper.getMainLooper()).idle();

            // The rows in k.q are expected in this order: audio at 0, stickers at 1, effects at 2.
            ViewGroup rows = activity.k.q;
            assertTrue(((ViewGroup) rows.getChildAt(0)).getChildAt(0) instanceof WaveTrackView2);
            assertTrue(((ViewGroup) rows.getChildAt(1)).getChildAt(0) instanceof StickerTrackView);
            FilterTrackView effects = (FilterTrackView) ((ViewGroup) rows.getChildAt(2)).getChildAt(0);
            float x = effects.toPixels(1000L);
            // An UP alone at the 1000 ms mark must select glow, which activity.p.i() then returns.
            effects.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_UP, x, 10f, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(glow, activity.p.i());
        }
    }

    @Test
    public void aPinchZoomsTheRulerAndTheTracksAndKeepsThePlayPosition() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = openOn(clip("t5.mp4", 30))) {
            VideoClipsActivity activity = controller.get();
            EditPreviewFragment fragment = activity.k;
            activity.p.x(10_000L);
            shadowOf(Looper.getMainLooper()).idle();
            // The width of one second before zooming, 60 px at the starting scale.
            float second = mainTrack(activity).toPixels(1000L);

            // Twice the span: twice the zoom.
            EditorTestSupport.pinch(fragment.scrollView, fragment.scrollView.getHeight() - 5F, 200F, 400F);
            // 300 ms of looper time lets the zoom settle before it is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals(2.0, fragment.o.zoom, 0.01);
            // After the zoom one second is twice as wide, e.g. 120 px, within 1 px for rounding.
            // The timeline width matches the pixel position of the clip's 30000 ms end.
            assertEquals(2 * second, mainTrack(activity).toPixels(1000L), 1F);
            assertEquals(fragment.o.getTimeLineWidth(), (int) mainTrack(activity).toPixels(30_000L), 1);
            assertEquals(10_000L, activity.editor.m().c_3);
            // The play position stays at 10000 ms, and the scroll offset follows it to its new
            // pixel spot, e.g. 1200 px at 120 px a second.
            assertEquals((int) mainTrack(activity).toPixels(10_000L), fragment.scrollView.getScrollX(), 1);
        }
    }
}
