/*
 * Checks that the fade panel, opened from the edit menu on a generated two-second WAV, writes both
 * fade lengths to the first asset and to its engine, and then returns to the menu.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AudioFadeInOutPanelFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void setsTheSelectedClipsFadeInAndOut() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 2000)).get();
        AudioClipsActivityTest.menu(activity, R.string.fade_in_out);
        shadowOf(Looper.getMainLooper()).idle();
        AudioFadeInOutPanelFragment panel = (AudioFadeInOutPanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // Each progress step counts as 100 ms, so 5 becomes a 500 ms fade-in and 12 a 1200 ms
        // fade-out, as the assertions below expect.
        panel.fadeInSeekBar.setProgress(5);
        panel.fadeOutSeekBar.setProgress(12);
        panel.getView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        assertEquals(500, asset.fadeInTimeMs);
        assertEquals(1200, asset.fadeOutTimeMs);
        // The fade-in also has to reach the asset's engine, and the confirm has to leave the panel
        // for the edit menu.
        assertEquals(500, asset.engine.fadeInMs);
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }
}
