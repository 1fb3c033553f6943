/*
 * Robolectric tests drive AudioClipsActivity, the multi-lane clip editor, through its own views.
 * Each test writes tone WAVs with makeWav and launches the activity with start. It then taps
 * edit-menu items with menu, or any view with tap, and checks the track view model, the clip
 * controller or the clips' wave views. Work posted to the main looper runs only when a test idles
 * it, so each UI step is followed by idle. waitFor also advances the looper's clock, for work on
 * timers or other threads. makeWav, start, waitFor and menu are public because the separation and
 * export tests reuse them.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuAdapter;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.MainHorizontalScrollView;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.TrackViewFrameLayout;
import com.huawei.hms.audioeditor.ui.editor.trackview.view.WaveTrackView;
import com.huawei.hms.audioeditor.ui.common.utils.AudioSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import audio.VolumeKeyframe;
import util.TimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AudioClipsActivityTest {
    /**
     * Each test gets its own folder for its WAV files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** a 16-bit stereo 44100 Hz WAV of a 440 Hz tone */
    public static File makeWav(File file, int millis) throws IOException {
        // frames = 44100 * millis / 1000, so 1500 ms gives 66150 frames of 4 bytes each after the
        // 44-byte header. millis must stay under about 48 s, or 44100 * millis overflows int.
        int frames = 44100 * millis / 1000;
        ByteBuffer buffer = ByteBuffer.allocate(44 + frames * 4).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + frames * 4).put("WAVE".getBytes());
        // fmt chunk: PCM format 1, 2 channels, 44100 Hz, byte rate 176400, block align 4, 16 bits
        // per sample.
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2).putInt(44100)
            .putInt(44100 * 4).putShort((short) 4).putShort((short) 16);
        buffer.put("data".getBytes()).putInt(frames * 4);
        for (int i = 0; i < frames; i++) {
            // A peak of 8000 leaves room for two such clips summed (16000) to still fit a short;
            // the export mix test relies on this.
            short sample = (short) (Math.sin(2 * Math.PI * 440 * i / 44100.0) * 8000);
            // The same sample goes to both channels, so left and right are identical.
            buffer.putShort(sample).putShort(sample);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer.array());
        }
        return file;
    }

    public static ActivityController<AudioClipsActivity> start(File... wavs) {
        // hostAudio is called before any activity is built.
        AppRunner.hostAudio();
        ArrayList<String> paths = new ArrayList<>();
        for (File wav : wavs) {
            paths.add(wav.getAbsolutePath());
        }
        // Paths go in the order given; the tests below take the i-th file to be clip i on the
        // timeline and lane i.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioClipsActivity.class)
            .putStringArrayListExtra(AudioClipsActivity.EXTRA_AUDIO_PATHS, paths);
        // setup takes the activity through create, start and resume; the idle then runs what those
        // steps posted.
        ActivityController<AudioClipsActivity> controller = Robolectric.buildActivity(AudioClipsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** lets the main looper and its clock run until done holds, at most 10 s */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms sleep plus 50 ms of looper clock. It returns without failing
        // if done never holds, so callers assert afterwards themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** taps the edit menu's item of the name */
    public static void menu(AudioClipsActivity activity, int name) {
        RecyclerView list = activity.findViewById(R.id.rv_menu);
        // Every item whose name id matches is tapped, and none is tapped if nothing matches.
        // Scrolling first matters because RecyclerView only has a view holder for rows it has laid
        // out.
        for (int i = 0; i < AudioEditMenuFragment.MENU_ITEMS.size(); i++) {
            if (AudioEditMenuFragment.MENU_ITEMS.get(i).getMenuName() == name) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** a tap at x on the view */
    private static void tap(View view, float x, float y) {
        // Down and up share one timestamp and point, so the view sees a zero-length tap at (x, y)
        // in its own coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the clip view of the lane */
    private static WaveTrackView clip(AudioClipsActivity activity, int lane) {
        // getChildAt counts laid-out rows, so lane n is row n only while the list is scrolled to
        // its top. Each lane's first child is its WaveTrackView.
        RecyclerView lanes = activity.findViewById(R.id.rv_tracks);
        return (WaveTrackView) ((TrackViewFrameLayout) lanes.getChildAt(lane)).getChildAt(0);
    }

    @Test
    public void opensWithTheGivenAudioOnTheTimelineAndTheEditMenu() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1500);
        AudioClipsActivity activity = start(wav).get();

        // A single 1500 ms file gives one asset spanning 1500 ms and a timeline ending at 1500.
        // The new asset's l is the selected id.
        assertEquals(1, activity.editTrackViewModel.getAssetList().size());
        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        assertEquals("tone.wav", asset.audioName);
        assertEquals(1500, asset.endTime - asset.startTime);
        assertEquals(asset.l, activity.editTrackViewModel.assetIdLiveData.getValue());
        assertEquals(1500, activity.editTrackViewModel.timeline.endTime);
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theLaneHeadButtonHidesAndShowsTheLaneHeads() throws IOException {
        AudioClipsActivity activity = start(makeWav(folder.newFile("tone.wav"), 500)).get();
        View heads = activity.findViewById(R.id.rv_lane_heads);
        assertEquals(View.VISIBLE, heads.getVisibility());

        // Each click toggles the heads' visibility, so two clicks bring them back.
        activity.laneHeadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, heads.getVisibility());

        activity.laneHeadButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, heads.getVisibility());
    }

    @Test
    public void showsEachClipsWaveAsLongAsTheClipAndATapSelectsIt() throws Exception {
        File first = makeWav(folder.newFile("first.wav"), 1000);
        File second = makeWav(folder.newFile("second.wav"), 2000);
        AudioClipsActivity activity = start(first, second).get();
        // Wave points load asynchronously, so this waits until both clips have some.
        waitFor(() -> clip(activity, 0).visibleWaves != null && !clip(activity, 0).visibleWaves.isEmpty()
            && clip(activity, 1).visibleWaves != null && !clip(activity, 1).visibleWaves.isEmpty());

        WaveTrackView one = clip(activity, 0);
        WaveTrackView two = clip(activity, 1);
        assertFalse(one.visibleWaves.isEmpty());
        assertFalse(two.visibleWaves.isEmpty());
        // as wide as its clip reaches: the 2 s clip twice the 1 s one, with the same edge handles
        assertTrue(one.getWidth() > 0);
        // Within 1 px: a 100 px track for the 1 s clip with an insetWidth of 4 would give 204 px
        // for the 2 s one. The part outside the track must be the same for both clips.
        assertEquals(2 * one.getTrackWidth() + one.insetWidth, two.getTrackWidth(), 1);
        assertEquals(one.getWidth() - one.getTrackWidth(), two.getWidth() - two.getTrackWidth(), 1);

        // the second clip, added last, is selected; a tap on the first selects it
        tap((View) one.getParent(), (float) (one.getLeftX() + TrackViewFrameLayout.EDGE_OFFSET + one.getTrackWidth() / 2), 10);
        assertEquals(((AudioAsset) activity.editTrackViewModel.getAssetList().get(0)).l,
            activity.editTrackViewModel.assetIdLiveData.getValue());
    }

    @Test
    public void theWaveBeginsAtTheClipsStart() throws Exception {
        AudioClipsActivity activity = start(makeWav(folder.newFile("tone.wav"), 1000)).get();
        waitFor(() -> clip(activity, 0).visibleWaves != null && !clip(activity, 0).visibleWaves.isEmpty());

        WaveTrackView wave = clip(activity, 0);
        VolumeKeyframe first = (VolumeKeyframe) wave.visibleWaves.get(0);
        VolumeKeyframe second = (VolumeKeyframe) wave.visibleWaves.get(1);
        // The first point sits at baseTime, and the count is 1000 / spacing; a 20 ms spacing would
        // need 50 points.
        assertEquals(wave.baseTime, first.timeMillis);
        // one point every spacing over the whole second, none lost at its end
        assertEquals(1000 / (second.timeMillis - first.timeMillis), wave.visibleWaves.size());
    }

    @Test
    public void playsTheSelectedAudioToItsEndWithTheTracksFollowingAndStops() throws Exception {
        File wav = makeWav(folder.newFile("short.wav"), 400);
        AudioClipsActivity activity = start(wav).get();
        AudioClipController controller = activity.clipController;
        MainHorizontalScrollView tracks = activity.findViewById(R.id.hsv_track);

        // Play is selected while the 400 ms clip plays, and waitFor runs until it deselects at the
        // end.
        controller.playControlView.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.playControlView.playButton.isSelected());
        waitFor(() -> !controller.playControlView.playButton.isSelected());

        assertFalse(controller.playing);
        assertFalse(controller.playControlView.playButton.isSelected());
        // the next play starts from the start again
        assertEquals(0, controller.rangeStart);
        assertEquals(400, controller.c);
        // the tracks followed the play position
        assertTrue(tracks.getScrollX() > 0);
    }

    @Test
    public void replayLoopsTheSelectedClipUntilTappedAgain() throws Exception {
        File first = makeWav(folder.newFile("first.wav"), 1000);
        File second = makeWav(folder.newFile("second.wav"), 2000);
        AudioClipsActivity activity = start(first, second).get();
        AudioClipController controller = activity.clipController;
        DefaultPlayControlView control = controller.playControlView;
        // The selected asset is the second one, added last.
        AudioAsset selected = (AudioAsset) activity.editTrackViewModel.findAssetById(activity.editTrackViewModel.assetIdLiveData.getValue());

        // Replay sets a loop over the selected clip's start and end, selects replay instead of
        // play, and sets c to the clip's end.
        control.replayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(control.replayButton.isSelected());
        assertFalse(control.playButton.isSelected());
        assertTrue(controller.loopEnabled);
        assertEquals(selected.startTime, controller.loopStart);
        assertEquals(selected.endTime, controller.loopEnd);
        assertEquals(selected.endTime, controller.c);

        // A second tap turns the loop off.
        control.replayButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(control.replayButton.isSelected());
        assertFalse(controller.loopEnabled);
    }

    @Test
    public void draggingTheTracksStopsAtTheTimelinesEndAndShowsTheTime() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1500);
        AudioClipsActivity activity = start(wav).get();
        MainHorizontalScrollView tracks = activity.findViewById(R.id.hsv_track);

        // 10000 px reaches past the end of a 1.5 s timeline, so the scroll clamps. The play time
        // and the time text both show 1500.
        tracks.scrollTo(10000, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1500, activity.audioEditor.e_3.currentTime);
        assertEquals(TimeFormatter.format(1500, true), activity.clipController.playControlView.timeText.getText().toString());
        int end = tracks.getScrollX();
        // Scrolling to time 1500 lands on the same clamped position, so the timeline's end and the
        // scroll limit agree.
        activity.editTrackViewModel.previewFragment.scrollToTime(1500);
        assertEquals(tracks.getScrollX(), end);
    }

    @Test
    public void theStepBackButtonTakes100MsOffThePlayPosition() throws Exception {
        AudioClipsActivity activity = start(makeWav(folder.newFile("tone.wav"), 1000)).get();
        // Four forward clicks and one back, each 100 ms, leave the position at 400 - 100 = 300,
        // which is where the split ends the first part.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.iv_add_time).performClick();
        }
        activity.findViewById(R.id.iv_reduce_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu(activity, R.string.menu_split);
        assertEquals(300, ((AudioAsset) activity.editTrackViewModel.getAssetList().get(0)).endTime);
    }

    @Test
    public void undoTakesASplitBackAndRedoSplitsAgain() throws Exception {
        File wav = makeWav(folder.newFile("tone.wav"), 1000);
        AudioClipsActivity activity = start(wav).get();
        View forward = activity.findViewById(R.id.iv_add_time);
        // Four forward clicks put the position at 400 ms, so the split gives parts of 0–400 and
        // 400–1000.
        for (int i = 0; i < 4; i++) {
            forward.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        menu(activity, R.string.menu_split);
        assertEquals(2, activity.editTrackViewModel.getAssetList().size());
        assertEquals(400, ((AudioAsset) activity.editTrackViewModel.getAssetList().get(0)).endTime);

        // Undo joins the parts back into the one 1000 ms clip and shows the undo_split toast.
        activity.findViewById(R.id.iv_undo_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.editTrackViewModel.getAssetList().size());
        assertEquals(1000, ((AudioAsset) activity.editTrackViewModel.getAssetList().get(0)).endTime);
        assertEquals(activity.getString(R.string.undo_split), ShadowToast.getTextOfLatestToast());

        // the two buttons share one click listener that takes one click in 2 s of the wall clock
        Thread.sleep(2000);
        // Redo splits again at 400 and shows the redo_split toast.
        activity.findViewById(R.id.iv_right_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.editTrackViewModel.getAssetList().size());
        assertEquals(activity.getString(R.string.redo_split), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splittingAFastClipTwiceKeepsEachPartOnItsOwnStretchOfTheSource() throws IOException {
        AudioClipsActivity activity = start(makeWav(folder.newFile("tone.wav"), 1000)).get();
        menu(activity, R.string.sonic_pitch);
        android.widget.SeekBar speed = activity.findViewById(R.id.seek_bar_sonic_audio_speed);
        // The tap lands at 20% of the bar's width between its paddings, and sure applies that
        // speed.
        tap(speed, speed.getPaddingLeft() + (speed.getWidth() - speed.getPaddingLeft() - speed.getPaddingRight()) * 0.2f,
            speed.getHeight() / 2f);
        activity.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioAsset clip = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // source is the stretch of the file the clip plays, its timeline length times its speed.
        long source = (long) ((clip.endTime - clip.startTime) * clip.speed);
        View forward = activity.findViewById(R.id.iv_add_time);
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu(activity, R.string.menu_split);
        // The second part, after the first cut, is selected, so the next forward click and split
        // cut that part.
        activity.editTrackViewModel.setSelectedAssetId(((AudioAsset) activity.editTrackViewModel.getAssetList().get(1)).l);
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu(activity, R.string.menu_split);

        // the three parts play the source one after the other, each from where the one before ends
        assertEquals(3, activity.editTrackViewModel.getAssetList().size());
        // played is the source time used so far. At speed 1.5 with parts of 100, 100 and 467 ms,
        // trimIn would be 0, 150, 300 and trimOut 850, 700, 0 out of 1000, within 1 ms of
        // rounding.
        long played = 0;
        for (Object part : activity.editTrackViewModel.getAssetList()) {
            AudioAsset asset = (AudioAsset) part;
            assertEquals(played, asset.trimIn, 1);
            played = asset.trimIn + (long) ((asset.endTime - asset.startTime) * asset.speed);
            assertEquals(source - played, asset.trimOut, 1);
        }
    }

    @Test
    public void splitNeedsBothPartsAtLeast100MsAndDeleteTakesTheSelectedClipOff() throws IOException {
        AudioClipsActivity activity = start(makeWav(folder.newFile("tone.wav"), 1000)).get();
        // At position 0 the first part would be 0 ms, under 100 ms, so no split happens and the
        // no_split toast shows.
        menu(activity, R.string.menu_split);
        assertEquals(1, activity.editTrackViewModel.getAssetList().size());
        assertEquals(activity.getString(R.string.no_split), ShadowToast.getTextOfLatestToast());

        // Delete takes the only clip off, and assetIdLiveData is checked to be emptied.
        menu(activity, R.string.menu_delete);
        assertEquals(0, activity.editTrackViewModel.getAssetList().size());
        assertEquals("", activity.editTrackViewModel.assetIdLiveData.getValue());
    }

    @Test
    public void aLaneHeadsSoundOffTurnsOffItsOwnLaneAfterTheHeadsScroll() throws Exception {
        // Twelve 200 ms clips, one per lane, give more heads than fit on screen.
        File[] wavs = new File[12];
        for (int i = 0; i < wavs.length; i++) {
            wavs[i] = makeWav(folder.newFile("lane" + i + ".wav"), 200);
        }
        AudioClipsActivity activity = start(wavs).get();
        RecyclerView heads = activity.findViewById(R.id.rv_lane_heads);
        // the heads of the first lanes scroll away and their rows show the last lanes
        for (int i = 0; i < 20; i++) {
            heads.scrollBy(0, 100);
        }
        // Looking the row up by adapter position, not child index, clicks lane 11's own head even
        // after its rows were recycled.
        heads.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.audio_sound_off).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Lane 11's h is checked through the timeline, not through the head's view.
        assertEquals(1, activity.editTrackViewModel.timeline.getLane(11).h);
    }

    /** the names of the items the edit menu offers */
    private static java.util.List<Integer> offered(AudioClipsActivity activity) {
        // Reads the adapter's current items, so the result shows what the menu offers after the
        // last change.
        java.util.List<Integer> names = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.rv_menu);
        for (com.huawei.hms.audioeditor.ui.bean.MenuItemBean item : ((AudioEditMenuAdapter) list.getAdapter()).items) {
            names.add(item.getMenuName());
        }
        return names;
    }

    @Test
    public void withNothingSelectedTheMenuOffersNoEditItemUntilAClipIsSelected() throws Exception {
        File first = makeWav(folder.newFile("first.wav"), 1000);
        AudioClipsActivity activity = start(first, makeWav(folder.newFile("second.wav"), 2000)).get();
        waitFor(() -> clip(activity, 0).visibleWaves != null && !clip(activity, 0).visibleWaves.isEmpty());
        // Delete removes the selected second clip, after which nothing is selected.
        menu(activity, R.string.menu_delete);

        // With nothing selected, clip edit items such as audio effect and delete are gone, but
        // music stays.
        assertFalse(offered(activity).contains(R.string.menu_audio_effect));
        assertFalse(offered(activity).contains(R.string.menu_delete));
        assertTrue(offered(activity).contains(R.string.menu_music));

        WaveTrackView one = clip(activity, 0);
        // Selecting the first clip by a tap brings the edit items back.
        tap((View) one.getParent(), (float) (one.getLeftX() + TrackViewFrameLayout.EDGE_OFFSET + one.getTrackWidth() / 2), 10);
        assertTrue(offered(activity).contains(R.string.menu_audio_effect));
        assertTrue(offered(activity).contains(R.string.menu_music));
    }

    @Test
    public void theVolumeBarsValueReachesTheSelectedClip() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1000);
        AudioClipsActivity activity = start(wav).get();
        menu(activity, R.string.volume);
        AudioSeekBar bar = activity.findViewById(R.id.audio_volume_seek_bar_audio_volume);

        // The tap lands a quarter of the way along the bar's track, so progress near 25 gives a
        // volume near 0.25. The engine must get the same value.
        tap(bar, bar.trackStart + bar.trackLength / 4, bar.getHeight() / 2f);
        activity.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // The volume is progress * 0.01.
        assertEquals(bar.progress * 0.01f, asset.volume, 0.001f);
        assertTrue(asset.volume < 1f);
        assertEquals(asset.volume, asset.engine.volume, 0);
    }

    @Test
    public void speedChangesTheSelectedClipsLength() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1000);
        AudioClipsActivity activity = start(wav).get();
        menu(activity, R.string.sonic_pitch);
        android.widget.SeekBar speed = activity.findViewById(R.id.seek_bar_sonic_audio_speed);

        // One pixel inside the right padding selects about the top speed. endTime = 1000 / speed,
        // so speed 2 gives 500, within 1 ms.
        tap(speed, speed.getWidth() - speed.getPaddingRight() - 1, speed.getHeight() / 2f);
        activity.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        assertTrue(asset.speed > 1f);
        assertEquals((long) (1000 / asset.speed), asset.endTime, 1);
        assertEquals(asset.speed, asset.engine.speed, 0);
    }

    @Test
    public void copyAllPutsACopyOnAnotherLane() throws IOException {
        File wav = makeWav(folder.newFile("tone.wav"), 1000);
        AudioClipsActivity activity = start(wav).get();
        menu(activity, R.string._duplicating);

        // Copy-all then sure adds a copy of the same length on a lane other than the original's.
        activity.findViewById(R.id.img_copy_audio_all).performClick();
        activity.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, activity.editTrackViewModel.getAssetList().size());
        AudioAsset original = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        AudioAsset copy = (AudioAsset) activity.editTrackViewModel.getAssetList().get(1);
        assertTrue(copy.laneIndex != original.laneIndex);
        assertEquals(original.endTime - original.startTime, copy.endTime - copy.startTime);
    }

    @Test
    public void spatialAudioOpensWithTheModelOnDiskAndPlacesTheSelectedClip() throws Exception {
        // the model as an earlier download leaves it: its file under the kit's folder and its version and hash
        android.content.Context context = RuntimeEnvironment.getApplication();
        // a fresh process: the model manager and the request context belong to this test's application
        env.CacheEnv.getInstance().context = context;
        // Clearing instance before the activity starts makes the model manager be built again for
        // this application.
        app.model4.ModelManager.instance = null;
        File model = new File(context.getNoBackupFilesDir().getCanonicalPath(),
            "com.huawei.hms.audioeditor.ai.download.audioeditorkit/1.5.0.301/audioeditorkit-imedia_vr_hrtf-1.5.0.301-1");
        assertTrue(model.mkdirs());
        // The model file is written before the directory's hash is stored below, so the stored
        // hash covers it; writing afterwards would leave them different.
        try (FileOutputStream out = new FileOutputStream(new File(model, "imedia_vr_hrtf.bin"))) {
            out.write(new byte[] {1, 2, 3});
        }
        // commit writes synchronously, so the keys are in place before the activity starts.
        context.getSharedPreferences("com.huawei.hms.audioeditor.ai.download.audioeditorkit", 0).edit()
            .putString("imedia_vr_hrtf", "imedia_vr_hrtf").putString("imedia_vr_hrtf-model-version", "1")
            .putString("imedia_vr_hrtf-hash", hash.HashUtil.sha256OfDirectory(model)).commit();
        File wav = makeWav(folder.newFile("tone.wav"), 1000);
        AudioClipsActivity activity = start(wav).get();

        menu(activity, R.string.spatial_orientation);
        com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment panel =
            (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment) activity
                .getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // the cloud query is refused (no access token); the failure path finds the model on disk
        waitFor(() -> panel.registered);
        assertTrue(panel.registered);
        assertFalse(activity.loading);
        assertEquals(R.id.audioSpaceRenderPanelFragment, activity.navController.getCurrentDestination().getId());
        View front = activity.findViewById(R.id.front);
        // The tap lands right of centre and near the top of the front view, which the test expects
        // to give a positive x.
        tap(front, front.getWidth() * 0.8f, front.getHeight() * 0.2f);
        activity.findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        assertTrue(asset.spaceParams.x > 0);
        // The renderer got the canonical path of the model file written above.
        assertEquals(new File(model, "imedia_vr_hrtf.bin").getCanonicalPath(), asset.engine.spaceRender.modelPath);
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }
}
