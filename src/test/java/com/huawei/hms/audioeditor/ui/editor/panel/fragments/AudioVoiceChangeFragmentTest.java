/*
 * Opens the editor on a made WAV, goes to the voice-change panel through the editor menu, and
 * checks that the voice grid lists the view model's six entries. It then checks that choosing the
 * second entry and confirming sets the clip's soundType. The test measures and lays out the grid
 * itself before reading its child views.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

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
public class AudioVoiceChangeFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theVoicesAreListedAndTheOneChosenChangesTheClipsPitch() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("voice.wav"), 2000)).get();
        AudioClipsActivityTest.menu(activity, R.string.change_of_voice);
        shadowOf(Looper.getMainLooper()).idle();
        AudioVoiceChangeFragment panel = (AudioVoiceChangeFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();

        // the view model's list reaches the grid through the panel's list observer
        assertEquals(6, panel.voiceTypeList.getAdapter().getItemCount());
        // A RecyclerView creates child views only during layout. A 1080 by 600 layout gives it
        // room, so getChildAt(1) is not null.
        panel.voiceTypeList.measure(0, 0);
        panel.voiceTypeList.layout(0, 0, 1080, 600);
        assertEquals(activity.getString(R.string.uncle),
                ((TextView) panel.voiceTypeList.getChildAt(1).findViewById(R.id.tv_style)).getText().toString());
        // Taps the icon of the entry showing uncle, then the panel's confirm button, and idles so
        // the change reaches the asset.
        panel.voiceTypeList.getChildAt(1).findViewById(R.id.iv_icon).performClick();
        panel.getView().findViewById(R.id.iv_panel_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AudioAsset asset = (AudioAsset) activity.editTrackViewModel.getAssetList().get(0);
        // After that choice, the first asset's soundType is expected to be 0.75.
        assertEquals(0.75F, asset.soundType, 1e-6F);
    }
}
