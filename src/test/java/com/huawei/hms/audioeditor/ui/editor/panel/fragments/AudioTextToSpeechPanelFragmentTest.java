/*
 * Exercises the text-to-speech panel under Robolectric against a local TtsServer whose texts list
 * records each text it is asked to speak. openPanel resets the shared SpeakerInfoStore, starts the
 * server, builds AudioClipsActivity and navigates to the panel, then finds the panel among the nav
 * host's child fragments. stopServer stops the server after each test. The tests cover choosing a
 * voice and adding the spoken WAV to a lane, auditioning without adding, the style popup's
 * languages and speakers, and removal of partial audio when the engine reports an interrupted
 * task. openStyles and waitFor are the shared steps that give the engine's background work time to
 * reach the main looper.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.common.AppUtils;
import app.tts2.SpeakerInfoStore;
import localserver.TtsServer;
import tts.TtsEngineController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioTextToSpeechPanelFragmentTest {
    private final TtsServer server = new TtsServer();
    private AudioClipsActivity activity;
    private AudioTextToSpeechPanelFragment panel;

    @Before
    public void openPanel() throws Exception {
        // a fresh app: no speakers stored, none asked for yet
        SpeakerInfoStore store = SpeakerInfoStore.Holder.INSTANCE;
        // The store is one shared instance that outlives a single test. Its prefs and in-memory
        // fields are cleared here so that what an earlier test loaded does not carry into this
        // one.
        store.prefs.edit().clear().commit();
        store.isLoaded = false;
        store.lastRequestTime = 0L;
        store.language = null;
        server.start();
        activity = Robolectric.buildActivity(AudioClipsActivity.class).setup().get();
        activity.navController.navigate(R.id.audioTextToSpeechPanelFragment);
        shadowOf(Looper.getMainLooper()).idle();
        // The loop keeps the last AudioTextToSpeechPanelFragment it finds. If there is none, panel
        // stays null and the test fails on first use.
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments()) {
            if (fragment instanceof AudioTextToSpeechPanelFragment) {
                panel = (AudioTextToSpeechPanelFragment) fragment;
            }
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** waits up to 10 s for the engine's threads, letting the clock run (the engine delays its messages) */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike a plain poll, this does not assert. It runs up to 200 rounds of 50 ms real sleep
        // plus 50 ms of looper time, and callers check the condition themselves afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** taps the style row and waits for the service's speakers in its popup */
    private void openStyles() throws InterruptedException {
        panel.typeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns once speakersPending clears or the wait runs out; the popup's contents are
        // asserted by the callers.
        waitFor(() -> !panel.speakersPending);
    }

    @Test
    public void speaksTheChosenVoiceAndAddsTheWavToALane() throws Exception {
        openStyles();
        // Picks english by passing its index in languages to the language adapter's
        // LanguageSelected, before tv_ok confirms the choice.
        panel.languageAdapter.g.LanguageSelected(panel.languages.indexOf("english"));
        panel.stylePopup.getContentView().findViewById(R.id.tv_ok).performClick();
        // Confirming english is expected to set speakerCode to 1 and show Kevin as the style name.
        assertEquals(1, panel.speakerCode);
        assertEquals("Kevin", panel.styleNameView.getText().toString());
        panel.speedSeekBar.setProgress(100);
        panel.inputText.setText("Hello from the text to speech panel.");

        panel.sureButton.performClick();
        // the engine's thread puts the asset on its lane first and names it after: wait for the name
        waitFor(() -> activity.editTrackViewModel.getAssetList().size() == 1
                && ((AudioAsset) activity.editTrackViewModel.getAssetList().get(0)).audioName != null);

        // The server was asked exactly once, for the text typed, and an asset span over 500 shows
        // that audio came back.
        assertEquals(Collections.singletonList("Hello from the text to speech panel."), server.texts);
        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        assertTrue(asset.audioName.endsWith(".wav"));
        assertTrue(asset.endTime - asset.startTime > 500);
        // the WAV holds just the PCM its header announces
        byte[] wav = Files.readAllBytes(new File(asset.path).toPath());
        // Bytes 40 to 43 of a canonical WAV header hold the data size, little-endian. It must
        // equal the file length less the 44 header bytes: for example, a 10,044-byte file
        // announces 10,000.
        assertEquals(wav.length - 44, ByteBuffer.wrap(wav, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        // Adding sends navigation back to the editor menu.
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void auditionPlaysWithoutAddingAndNeedsAVoiceAndText() throws Exception {
        // First case: text is present but no voice has been chosen by the test, and nothing
        // reaches the server.
        panel.inputText.setText("Hello");
        panel.auditionButton.performClick();
        assertTrue(server.texts.isEmpty());

        // Second case: voice 1 with empty text, and still nothing reaches the server.
        panel.speakerCode = 1;
        panel.inputText.setText("");
        panel.auditionButton.performClick();
        assertTrue(server.texts.isEmpty());

        panel.inputText.setText("Hello");
        panel.auditionButton.performClick();
        // With both a voice and text, the button stays disabled while audio plays. Afterwards no
        // column shows and nothing is added to a lane.
        assertFalse(panel.auditionButton.isEnabled());
        // the player reports the end of the audio; the panel then offers audition again
        waitFor(() -> panel.auditionButton.isEnabled());
        assertEquals(Collections.singletonList("Hello"), server.texts);
        assertEquals(View.GONE, panel.columnView.getVisibility());
        assertEquals(0, activity.editTrackViewModel.getAssetList().size());
    }

    @Test
    public void theStylesAreTheServicesSpeakers() throws Exception {
        // the first tap keeps the built-in list's language; the popup shows its speakers once the service answers
        openStyles();
        // Once the service has answered, the popup shows and the style row is visible. The
        // languages are chinese then english, and the speaker list c holds 7 entries, the first a
        // chinese one.
        assertTrue(panel.stylePopup.isShowing());
        assertEquals(View.VISIBLE, panel.styleRow.getVisibility());
        assertEquals(Arrays.asList("chinese", "english"), panel.languages);
        assertEquals(7, panel.typeNameAdapter.c.size());
        assertEquals("chinese", panel.typeNameAdapter.c.get(0).audio.language);
        panel.stylePopup.dismiss();

        // A second tap after dismissing is checked with no wait: the same languages and 7 speakers
        // are expected straight away.
        panel.typeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("chinese", "english"), panel.languages);
        assertEquals(7, panel.typeNameAdapter.c.size());
    }

    @Test
    public void thePopupsLanguageListsItsSpeakersAndATappedSpeakerIsTheChosenOne() throws Exception {
        openStyles();

        // Blanking language and emptying c first proves that LanguageSelected(1) refills both.
        // Index 1 of [chinese, english] is english, whose first speaker is Kevin.
        panel.language = "";
        panel.typeNameAdapter.c.clear();
        panel.languageAdapter.g.LanguageSelected(1);
        assertEquals("english", panel.language);
        assertEquals("Kevin", panel.typeNameAdapter.c.get(0).audio.name);

        // After ItemSelected(0) on typeNameAdapter.e, entry 0 must read enabled, even though it
        // was set false just before.
        panel.typeNameAdapter.c.get(0).enabled = false;
        panel.typeNameAdapter.e.ItemSelected(0);
        assertTrue(panel.typeNameAdapter.c.get(0).enabled);
    }

    @Test
    public void aSynthesisEndedByAnErrorTakesItsPartialAudioAway() throws Exception {
        // setupEngine(null) builds the controller that the test reaches through
        // ttsController.controller.
        panel.setupEngine(null);
        TtsEngineController engine = panel.ttsController.controller;
        // a task whose first audio reached its PCM file before the stream broke off
        File pcm = new File(AppUtils.getAudioFilePath(activity, "broken", ".pcm"));
        // The PCM file and the activeTasks entry share the id broken, which the event below names.
        Files.write(pcm.toPath(), new byte[] {1, 2, 3, 4});
        engine.activeTasks.put("broken", 5);
        Bundle end = new Bundle();
        end.putBoolean("interrupted", true);
        // Event 1 for broken, with interrupted set in its Bundle, must delete the 4-byte PCM file
        // and drop the task. The wait gives the engine time to act before the checks.
        engine.requestCallback.onEvent(1, "broken", end);
        waitFor(() -> !pcm.exists());
        assertFalse(pcm.exists());
        assertFalse(engine.activeTasks.containsKey("broken"));
    }
}
