/*
 * Exercises the recorder panel with a fake microphone installed through ShadowAudioRecord. Before
 * each test it grants RECORD_AUDIO, builds the clip activity directly and opens the recorder from
 * the second menu row. record starts and stops recording with real waits so that the recording
 * thread writes a WAV. The tests then check playback, adding the file to a lane, discarding a
 * short take, and the close button's warning. The source is cleared after each test so the next
 * test installs its own.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.asset.HAEAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderPanelFragmentTest {
    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    private AudioClipsActivity activity;

    private AudioRecorderPanelFragment panel;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openTheRecorderFromTheMenu() {
        // the microphone: a 440 Hz tone, delivered at the pace it is spoken
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Running count of frames written, so the sine wave continues smoothly from one read
            // to the next.
            int frame;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each 4-byte frame holds two little-endian 16-bit samples of the same value, a
                // 440 Hz sine of amplitude 8000 at 44100 frames per second. A remainder of fewer
                // than 4 bytes is left unwritten.
                for (int i = offset; i + 3 < offset + size; i += 4) {
                    short sample = (short) (Math.sin(2 * Math.PI * 440 * frame++ / 44100.0) * 8000);
                    data[i] = data[i + 2] = (byte) sample;
                    data[i + 1] = data[i + 3] = (byte) (sample >> 8);
                }
                try {
                    // Sleeps for as long as the bytes last at 176400 bytes per second, for example
                    // 100 ms for 17640 bytes, so the recorded length follows wall-clock time. An
                    // interrupt ends the read with 0 bytes.
                    Thread.sleep(size * 1000L / (44100 * 4));
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        idle();
        RecyclerView menu = activity.findViewById(R.id.rv_menu);
        // The second row of the menu is the recorder entry, which the assertion below confirms.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick(); // "录音"
        idle();
        assertEquals(R.id.audioRecorderPanelFragment, activity.navController.getCurrentDestination().getId());
        panel = (AudioRecorderPanelFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** start, at least millis of sound (and 700 ms, as start takes one click in 700 ms), stop */
    private void record(long millis) throws InterruptedException {
        panel.startButton.performClick();
        long started = System.currentTimeMillis();
        // Loops until startTimeText reaches millis and at least 700 ms of real time have passed,
        // capped at 200 rounds of 20 ms, about four seconds.
        for (int i = 0; i < 200 && (panel.startTimeText < millis || System.currentTimeMillis() - started < 700); i++) {
            Thread.sleep(20);
            idle();
        }
        // The thread is taken before the stop click and then joined for up to five seconds, so the
        // WAV is complete before the checks run.
        Thread recording = panel.fileRecorder.recordThread;
        panel.startButton.performClick();
        recording.join(5000);
        idle();
        // The trailing 700 ms sleep keeps a following click out of the same 700 ms window as the
        // stop.
        Thread.sleep(700);
    }

    @Test
    public void recordsPlaysBackAndAddsTheWavToALane() throws Exception {
        record(1200);
        assertTrue(panel.wavOutputPath.endsWith(".wav"));
        File wav = new File(panel.wavOutputPath);
        // Duration comes from the data bytes after a 44-byte header at 176400 bytes per second: a
        // 211724-byte file gives 211680 * 1000 / 176400 = 1200 ms.
        long recorded = (wav.length() - 44) * 1000 / (44100 * 4);
        assertTrue(recorded >= 1200);
        // played back through the noise reduction, the label follows the play position to the end
        panel.reduceNoiseSwitch.setChecked(true);
        panel.playButton.performClick();
        // Waits up to five seconds for the player's thread to clear, which marks the end of
        // playback.
        for (int i = 0; i < 250 && panel.audioPlayer.thread != null; i++) {
            Thread.sleep(20);
        }
        idle();
        assertEquals(TimeFormatter.format(recorded, true), panel.timeText.getText().toString());
        panel.sureButton.performClick();
        idle();

        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
        List<HAEAsset> assets = activity.editTrackViewModel.getAssetList();
        assertEquals(1, assets.size());
        assertEquals(wav.getPath(), assets.get(0).path);
        // The lane's length may differ from the file's length by 1 ms.
        assertEquals(recorded, assets.get(0).endTime - assets.get(0).startTime, 1);
        // The noise-reduction switch turned on before playback must stay on in the asset's engine.
        assertTrue(((AudioAsset) assets.get(0)).engine.vqeEnabled);
    }

    @Test
    public void aRecordingShorterThanASecondIsDiscarded() throws Exception {
        // Even record(0) records for at least 700 ms, which is still under one second.
        record(0);
        // Advancing the clock by 100 ms lets the panel's delayed work run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(panel.wavOutputPath);
        assertEquals(TimeFormatter.format(0, true), panel.timeText.getText().toString());
        // Confirming with nothing recorded still returns to the menu and adds no asset.
        panel.sureButton.performClick();
        idle();

        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
        assertTrue(activity.editTrackViewModel.getAssetList().isEmpty());
    }

    @Test
    public void closeWarnsWhileARecordingIsBeingSavedAndElseGoesBackToTheMenu() {
        panel.isWrong = true; // a stopped recording not yet written to its WAV
        // While isWrong is set, close only shows the warning toast and stays on the recorder.
        panel.cancelButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.click_warn_recording), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.audioRecorderPanelFragment, activity.navController.getCurrentDestination().getId());

        panel.isWrong = false;
        panel.cancelButton.performClick();
        idle();
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }
}
