/*
 * Robolectric tests drive the accompaniment separation panel of the clip editor against a local
 * SeparationServer, which is started before and stopped after each test. Each test writes a WAV
 * and launches AudioClipsActivity through the AudioClipsActivityTest helpers. separateFirst then
 * opens the panel from the edit menu, checks the first instrument and presses begin. await pumps
 * the main looper until an instrument reaches the status a test waits on. The three cases are a
 * stem added back as a new asset, cache entries made elsewhere for the same clip kept after a
 * separation, and a mono clip whose separation ends in failure.
 */
package com.huawei.hms.audioeditor.ui.editor.clip;

import com.fenvivik.clouddisktye.AppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;
import com.huawei.hms.audioeditor.ui.editor.panel.fragments.BaseSeparationPanelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.separation.SeparationManager;
import localserver.SeparationServer;

@RunWith(RobolectricTestRunner.class)
public class AudioAccompanimentSeparationPanelFragmentTest {
    /**
     * A fresh folder for each test holds the WAV clips and stem files, and JUnit deletes it after
     * the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * One server per test instance: setUp starts it and tearDown stops it, so no test sees
     * another's server.
     */
    private final SeparationServer server = new SeparationServer();

    @Before
    public void setUp() throws IOException {
        // goOnline runs before the server starts, and both run before any test builds its
        // activity.
        AppRunner.goOnline();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs at most 1000 rounds, each advancing the main looper's clock 10 ms and sleeping 10 ms of
     * wall time, so posted callbacks and background threads both make progress for about 10 s.
     * Unlike AudioClipsActivityTest.waitFor, it fails the test if the condition still doesn't
     * hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the accompaniment separation panel from the edit menu, checks the first instrument and begins. */
    private static BaseSeparationPanelFragment separateFirst(AudioClipsActivity activity) throws InterruptedException {
        AudioClipsActivityTest.menu(activity, R.string.accompaniment_separation);
        shadowOf(Looper.getMainLooper()).idle();
        // The destination is checked before the cast below, so a wrong screen fails here and not
        // as a ClassCastException.
        assertEquals(R.id.audioAccompanimentSeparation, activity.navController.getCurrentDestination().getId());
        // The panel is the nav host's primary navigation fragment, the one the menu tap just
        // navigated to.
        BaseSeparationPanelFragment panel = (BaseSeparationPanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // The instrument list fills asynchronously; this waits for its two entries, the first of
        // which must be vocals.
        await(() -> panel.adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("vocals", panel.instrumentBeans.get(0).getInstrument());
        ((InstrumentAdapter.InstrumentViewHolder) panel.instrumentList.findViewHolderForAdapterPosition(0)).selectCheck.performClick();
        // Only row 0 is checked, so begin moves only that entry to status 1 at once, before the
        // server answers; callers then await status 2 or 3.
        panel.beginButton.performClick();
        assertEquals(1, panel.instrumentBeans.get(0).getStatus());
        return panel;
    }

    @Test
    public void separatesAStereoClipAndAddsTheVocalsToALane() throws Exception {
        // 500 ms of stereo tone gives 22050 frames, or 88200 data bytes after the header.
        File wav = AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 500);
        AudioClipsActivity activity = AudioClipsActivityTest.start(wav).get();
        BaseSeparationPanelFragment panel = separateFirst(activity);

        SeparationBean vocals = panel.instrumentBeans.get(0);
        await(() -> vocals.getStatus() == 2);
        // Longer than a bare 44-byte WAV header, so the stem file holds samples.
        assertTrue(new File(vocals.getOutAudioPath()).length() > 44);
        // The unchecked second instrument keeps status 0.
        assertEquals(0, panel.instrumentBeans.get(1).getStatus());
        shadowOf(Looper.getMainLooper()).idle();
        ((InstrumentAdapter.InstrumentViewHolder) panel.instrumentList.findViewHolderForAdapterPosition(0)).useButton.performClick();
        // Use adds the stem as a second asset, named from the clip's base name and the instrument
        // ("tone" and "vocals" give "tone-vocals.wav"), and returns to the edit menu.
        await(() -> activity.editTrackViewModel.getAssetList().size() == 2);

        AudioAsset added = (AudioAsset) activity.editTrackViewModel.getAssetList().get(1);
        assertEquals("tone-vocals.wav", added.audioName);
        assertEquals(vocals.getOutAudioPath(), added.path);
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aSeparationHereKeepsTheClipsInstrumentStemsCached() throws Exception {
        File wav = AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 500);
        // the bass was taken out of the clip before, in the sound separation panel
        SeparationBean bass = new SeparationBean();
        bass.setInstrument("bass");
        bass.setOutAudioPath(folder.newFile("tone-bass.wav").getPath());
        bass.setStatus(2);
        // The cache is keyed by the clip's absolute path, the same key the assertions below read
        // back. It gets a mutable list holding the finished bass stem.
        SeparationManager.cacheInstruments(wav.getAbsolutePath(), new ArrayList<>(Collections.singletonList(bass)));
        AudioClipsActivity activity = AudioClipsActivityTest.start(wav).get();
        BaseSeparationPanelFragment panel = separateFirst(activity);

        await(() -> panel.instrumentBeans.get(0).getStatus() == 2);
        // After the vocals finish, the first cached entry is the new vocals with status 2. The
        // last entry is still the earlier bass, with the same status and file path.
        List<SeparationBean> cached = SeparationManager.getCachedInstruments(wav.getAbsolutePath());
        assertEquals(2, cached.get(0).getStatus());
        SeparationBean kept = cached.get(cached.size() - 1);
        assertEquals("bass", kept.getInstrument());
        assertEquals(2, kept.getStatus());
        assertEquals(bass.getOutAudioPath(), kept.getOutAudioPath());
    }

    @Test
    public void aClipTheServiceCannotSplitEndsAsAFailedExtraction() throws Exception {
        // a mono clip: the service finishes the task without stems
        File wav = folder.newFile("mono.wav");
        // Header of a 16-bit mono 44100 Hz PCM WAV: one channel, byte rate 88200, block align 2.
        // Its 44100 data bytes are 22050 frames, or 0.5 s, left as zeros.
        ByteBuffer buffer = ByteBuffer.allocate(44 + 44100).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("RIFF".getBytes()).putInt(36 + 44100).put("WAVE".getBytes());
        buffer.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(44100)
            .putInt(44100 * 2).putShort((short) 2).putShort((short) 16);
        buffer.put("data".getBytes()).putInt(44100);
        try (FileOutputStream out = new FileOutputStream(wav)) {
            out.write(buffer.array());
        }
        AudioClipsActivity activity = AudioClipsActivityTest.start(wav).get();
        BaseSeparationPanelFragment panel = separateFirst(activity);

        // Failure shows as status 3 both in the panel and in the cache entry for the clip, and the
        // panel's separationTask is cleared.
        await(() -> panel.instrumentBeans.get(0).getStatus() == 3);
        assertEquals(3, SeparationManager.getCachedInstruments(wav.getAbsolutePath()).get(0).getStatus());
        assertNull(panel.separationTask);
    }
}
