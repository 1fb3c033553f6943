/*
 * Drives the sound-separation panel end to end under Robolectric on a WAV made by
 * AudioClipsActivityTest. The test opens the panel from the editor menu, confirms the tips dialog,
 * waits for the panel's instrument list, separates the first instrument and uses its result as a
 * new lane asset. setUp starts a local SeparationServer and reports a cellular network with
 * internet, and tearDown stops the server. await is the shared wait: it advances the main looper's
 * clock and real time together, so posted main-thread work and work on other threads both get time
 * to finish.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.sdk.bean.SeparationBean;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.widget.dialog.SoundSeparationTipsDialog;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.InstrumentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.SeparationServer;

@RunWith(RobolectricTestRunner.class)
public class AudioSoundSeparationPanelFragmentTest {
    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards; the WAV that the
     * activity opens is written there.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SeparationServer server = new SeparationServer();

    @Before
    public void setUp() throws Exception {
        AppRunner.goOnline();
        // a mobile network: the separation asks first
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        // Internet plus cellular transport makes the network a mobile one. It is set on
        // cm.getActiveNetwork(), so code that queries the active network sees these capabilities.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The server is started before any test opens the activity.
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each round advances the looper clock 10 ms and sleeps 10 ms of real time, for at most 1000
     * rounds, about 10 s of each. The closing assertTrue turns a timeout into a test failure
     * instead of letting the test go on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void afterTheTipsTheServicesInstrumentsAreListedAndOneIsSeparatedOntoALane() throws Exception {
        AudioClipsActivity activity = AudioClipsActivityTest.start(
                AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 500)).get();
        AudioEditMenuFragment menu = (AudioEditMenuFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        AudioClipsActivityTest.menu(activity, R.string.menu_segregated);
        shadowOf(Looper.getMainLooper()).idle();
        SoundSeparationTipsDialog tips = (SoundSeparationTipsDialog) menu.getChildFragmentManager()
                .findFragmentByTag("SoundSeparationTipsDialog");
        // The menu tap alone leaves navigation on the menu fragment; only confirming the tips
        // moves it to the separation panel.
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
        tips.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.audioSoundSeparationPanelFragment, activity.navController.getCurrentDestination().getId());

        // The panel is the nav host's primary navigation fragment. It is cast to
        // BaseSeparationPanelFragment, the type whose adapter, instrumentBeans and instrumentList
        // the test reads.
        Fragment primary = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        BaseSeparationPanelFragment panel = (BaseSeparationPanelFragment) primary;
        // Two items means both instruments have arrived. The idle after it lets the list bind its
        // rows, so findViewHolderForAdapterPosition(0) finds a holder.
        await(() -> panel.adapter.getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bass", panel.instrumentBeans.get(0).getInstrument());
        assertEquals("other", panel.instrumentBeans.get(1).getInstrument());
        ((InstrumentAdapter.InstrumentViewHolder) panel.instrumentList.findViewHolderForAdapterPosition(0)).selectCheck.performClick();
        // Row 0, bass, has its check box tapped just before begin.
        panel.beginButton.performClick();

        SeparationBean bass = panel.instrumentBeans.get(0);
        // The test waits until bass's status reads 2. More than 44 bytes in its output means the
        // file holds data past a canonical 44-byte WAV header.
        await(() -> bass.getStatus() == 2);
        assertTrue(new File(bass.getOutAudioPath()).length() > 44);
        shadowOf(Looper.getMainLooper()).idle();
        ((InstrumentAdapter.InstrumentViewHolder) panel.instrumentList.findViewHolderForAdapterPosition(0)).useButton.performClick();
        // The list held the opened tone alone, so using bass adds a second asset. Its name is
        // built from the source file and the instrument: tone.wav with bass gives tone-bass.wav.
        await(() -> activity.editTrackViewModel.getAssetList().size() == 2);
        assertEquals("tone-bass.wav", ((AudioAsset) activity.editTrackViewModel.getAssetList().get(1)).audioName);
    }
}
