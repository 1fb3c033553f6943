/*
 * Drives the equalizer panel of the clip editor under Robolectric. Each test starts the clip
 * activity on a generated two-second WAV, opens the panel from the edit menu through open, works
 * the panel's views and confirms. It then reads the request parameters of the first asset in
 * editTrackViewModel. Touches, preset clicks and the confirm button need the main looper idled
 * before their effect shows on the asset or on the navigation state.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.seekbar.AudioVerticalSeekBar;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;

import app.audio.engine.EffectPresets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioBalancePanelFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aBandsBarSetsTheClipsEqualizer() throws Exception {
        // makeWav writes a WAV of the given length into the temporary folder, which JUnit deletes
        // after each test, and start(...).get() returns the created activity.
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 2000)).get();
        AudioBalancePanelFragment panel = open(activity);

        // drawn once, as on a screen, so that its thumb has a place; then a tap at its top sets the
        // highest level and switches to the custom preset
        panel.seekBar4k.draw(new Canvas(Bitmap.createBitmap(Math.max(1, panel.seekBar4k.getWidth()),
                Math.max(1, panel.seekBar4k.getHeight()), Bitmap.Config.ARGB_8888)));
        // Down and up share one timestamp and the point (0,0), the top edge of the bar, so the
        // thumb goes to maxProgress.
        long now = SystemClock.uptimeMillis();
        panel.seekBar4k.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        panel.seekBar4k.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(panel.customPreset.isSelected());
        panel.getView().findViewById(R.id.iv_panel_sure).performClick();
        // The confirm posts work to the main looper, and idling runs it before the asset is read.
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // After a change on a bar the field a reads 1, and c() holds the levels: index 7 is the
        // value taken from seekBar4k, and index 8, whose bar was not touched, keeps 0.
        assertEquals(1, asset.getRequestParas().a);
        assertEquals(panel.seekBar4k.maxProgress, asset.getRequestParas().c()[7]);
        assertEquals(0, asset.getRequestParas().c()[8]);
    }

    @Test
    public void aTapOnABandsBarSetsTheLevelOfThatHeight() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 2000)).get();
        AudioBalancePanelFragment panel = open(activity);
        AudioVerticalSeekBar bar = panel.seekBar4k;
        // There is no Math.max guard here, so this relies on the bar already having a non-zero
        // size, since createBitmap rejects a zero width or height.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));

        // a quarter of the way down the bar of -10..10 is level 5
        float y = bar.trackTop + bar.trackLength / 4 - 1;
        long now = SystemClock.uptimeMillis();
        // The range -10..10 spans 20 steps, so the quarter mark from the top is 10 - 20/4 = 5. The
        // y used is one pixel above that mark so the tap lands on the level-5 side, and centerX
        // keeps the touch inside the bar horizontally.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.centerX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.centerX, y, 0));
        assertEquals(5, bar.progress);
        panel.getView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // Confirming carries the bar's level unchanged into slot 7 of the asset's parameters.
        assertEquals(5, asset.getRequestParas().c()[7]);
    }

    @Test
    public void aPresetSetsItsBandsOnTheClip() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 2000)).get();
        AudioBalancePanelFragment panel = open(activity);

        // A preset click selects that preset and deselects nonePreset.
        panel.jazzPreset.performClick();
        assertTrue(panel.jazzPreset.isSelected());
        assertFalse(panel.nonePreset.isSelected());
        panel.getView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // The whole parameter array must equal the JAZZ table of EffectPresets, so every value of
        // the preset has to reach the clip, not just one.
        assertArrayEquals(EffectPresets.JAZZ, asset.getRequestParas().c());
    }

    @Test
    public void cancelClosesThePanelAndBackAfterAConfirmLeavesTheEditor() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 2000)).get();
        // Cancel returns to the edit menu without finishing the activity.
        open(activity).getView().findViewById(R.id.iv_panel_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());

        // the confirmed panel is only hidden: back on the menu leaves the editor
        open(activity).getView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back goes through the dispatcher, so the activity's registered callbacks decide, and
        // with the menu showing it finishes the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Taps the menu entry labelled R.string.equilibrium, lets navigation finish on the main
     * looper, and returns the nav host's primary navigation fragment, which is the panel at that
     * point. The cast fails if navigation went anywhere else.
     */
    private static AudioBalancePanelFragment open(AudioClipsActivity activity) {
        AudioClipsActivityTest.menu(activity, R.string.equilibrium);
        shadowOf(Looper.getMainLooper()).idle();
        return (AudioBalancePanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
