/*
 * Robolectric tests of the editor's audio panels: extracting audio from a picked video, applying a
 * downloaded sound effect, the column query failing after its panel has closed, and fade in and
 * fade out with undo. Each test opens the editor on a picture through EditorTestSupport and stores
 * the controller in a field. The @After method closes that controller and stops the server, so
 * every test must assign controller. Audio results are read from the first asset of the editor's
 * first audio lane through firstAudio.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioExtractActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.FadeInAndOutFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.SoundEffectItemFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivityTest;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import localserver.ServiceServer;

/** The editor's audio panels: a video's audio extracted, a sound effect applied, a fade set, each on an audio lane. */
@RunWith(RobolectricTestRunner.class)
public class AudioEffectsTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /**
     * Polls, with a limit of 50, until the first audio lane exists and holds an asset, then casts
     * that asset to AudioAsset. A non-audio asset there would throw ClassCastException.
     */
    private static AudioAsset firstAudio(VideoClipsActivity editor) throws InterruptedException {
        EditorTestSupport.await(50, () -> !editor.editor.m().k().isEmpty() && !editor.editor.m().k().get(0).assets.isEmpty());
        return (AudioAsset) editor.editor.m().k().get(0).assets.get(0);
    }

    @Test
    public void theAudioOfAChosenVideoGoesOnAnAudioLane() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
        EditorTestSupport.madeAudio(clip, 2000L);
        // Both the video and the picture queries of the media provider answer with this single
        // row. The 2000 in it matches the length of the generated audio file.
        MediaPickActivityTest.Media.video = new Object[] {7, "clip.mp4", clip.getPath(), 64L, "video/mp4", 200, 2000, 64, 36};
        MediaPickActivityTest.Media.picture = MediaPickActivityTest.Media.video;
        // Registers the test class as the provider for MediaStore.AUTHORITY, so the extract
        // screen's media queries are answered by these rows.
        Robolectric.setupContentProvider(MediaPickActivityTest.Media.class, MediaStore.AUTHORITY);
        server.start();
        controller = EditorTestSupport.openOnAPicture("extract.png");
        VideoClipsActivity editor = controller.get();

        MenuFragmentTest.clickMenu(editor, R.string.video_menu_extract_audio);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        // The extract screen is built from the very intent the editor started for result, which
        // lets its result be returned to the editor below.
        AudioExtractActivity extract = Robolectric.buildActivity(AudioExtractActivity.class, asked.intent).setup().get();
        androidx.recyclerview.widget.RecyclerView list = extract.findViewById(R.id.audio_extract_list);
        EditorTestSupport.await(100, () -> list.getChildCount() > 0);
        // nothing chosen: the button does nothing
        extract.i.performClick();
        // 0 is Activity.RESULT_CANCELED, the code an activity has until it sets one, so this shows
        // the click set no result.
        assertEquals(0, shadowOf(extract).getResultCode());
        list.getChildAt(0).performClick();
        extract.i.performClick();

        // After a row is chosen, the screen is expected to report the custom code 200, not
        // RESULT_OK.
        assertEquals(200, shadowOf(extract).getResultCode());
        // The result is delivered to the editor by hand, in the same way onActivityResult would
        // receive it.
        shadowOf(editor).receiveResult(asked.intent, 200, shadowOf(extract).getResultIntent());
        AudioAsset audio = firstAudio(editor);
        assertEquals(clip.getPath(), audio.h);
        // The extracted audio is expected to span 0 to 2000, the length of the source file.
        assertEquals(0L, audio.a_6);
        assertEquals(2000L, audio.b_4);
    }

    /**
     * Worked numbers: the value 500 is passed to p.x before the panel opens, and the sound is
     * registered with a length of 800. The asset is therefore expected to run from 500 to 1300.
     */
    @Test
    public void aDownloadedSoundEffectIsUsedAtThePlayPositionAndThePanelCloses() throws Exception {
        AppRunner.goOnline();
        server.start();
        EditorTestSupport.serveColumns(server, SoundEffectFragment.SOUND_EFFECT_COLUMN, EditorTestSupport.content("col-fun", "fun"));
        MaterialsCutContent effect = EditorTestSupport.content("sound-bell", "bell");
        EditorTestSupport.serveFile(server, effect, "/sounds/bell.zip", EditorTestSupport.zippedSound("bell.wav"));
        EditorTestSupport.servePage(server, effect);
        controller = EditorTestSupport.openOnAPicture("effect.png");
        VideoClipsActivity editor = controller.get();
        editor.p.x(500L);

        MenuFragmentTest.clickMenu(editor, R.string.video_menu_sound_effect);
        SoundEffectFragment panel = (SoundEffectFragment) editor.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // The tab pages are child fragments that appear only after the columns are loaded, so the
        // test polls for the first one.
        EditorTestSupport.await(500, () -> panel.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("fun", panel.tabLayout.getTabAt(0).getText().toString());
        SoundEffectItemFragment page = (SoundEffectItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        EditorTestSupport.await(500, () -> page.q.getChildCount() > 0);
        page.q.getChildAt(0).performClick();
        // The use button shows only once the download has finished; after that, the item's e field
        // holds the unpacked file path.
        EditorTestSupport.await(500, () -> page.q.getChildAt(0).findViewById(R.id.item_music_use).isShown());
        String sound = ((MaterialsCutContent) page.A.get(0)).e;
        assertTrue(sound.endsWith("bell.wav"));
        // Registers the unpacked sound with a length of 800, which sets the expected end of 500
        // plus 800.
        EditorTestSupport.addAudioTrack(sound, 800L);

        page.q.getChildAt(0).findViewById(R.id.item_music_use).performClick();
        // Advancing the clock by 150 lets delayed work run, including the removal of the panel
        // fragment that is checked next.
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.video_panel_container));
        AudioAsset audio = firstAudio(editor);
        assertEquals(sound, audio.h);
        assertEquals("bell", audio.w);
        assertEquals(500L, audio.a_6);
        assertEquals(1300L, audio.b_4);
    }

    /**
     * The column list endpoint answers 500. The panel is closed right away, and the editor must
     * still be running after at least three failed requests have reached the server.
     */
    @Test
    public void theColumnQueryFailingAfterThePanelClosedLeavesTheEditorRunning() throws Exception {
        AppRunner.goOnline();
        server.start();
        server.putStatus("/v1/videoeditor/download/getCutColumnList", 500);
        controller = EditorTestSupport.openOnAPicture("closed.png");
        VideoClipsActivity editor = controller.get();

        MenuFragmentTest.clickMenu(editor, R.string.video_menu_sound_effect);
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, editor.getSupportFragmentManager().findFragmentById(R.id.video_panel_container));
        // Counting three received requests shows that the queries continued after the panel was
        // gone.
        EditorTestSupport.await(500, () -> server.received("/v1/videoeditor/download/getCutColumnList").size() >= 3);
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        assertTrue(!editor.isFinishing());
    }

    /**
     * Worked numbers: bar q at 5 gives a fade in of 500 and bar r at 12 gives a fade out of 1200.
     * Each click of h is then expected to undo the most recent change first: the fade out returns
     * to 0, then the fade in.
     */
    @Test
    public void theFadesGoOnTheSelectedAudioAndUndoTakesThemBack() throws Exception {
        File song = EditorTestSupport.madeAudio(new File(RuntimeEnvironment.getApplication().getFilesDir(), "fade.wav"), 2000L);
        controller = EditorTestSupport.openOnAPicture("fade.png");
        VideoClipsActivity editor = controller.get();
        editor.p.addAudioAtCurrentTime("fade", song.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        AudioAsset audio = firstAudio(editor);

        MenuFragmentTest.clickMenu(editor, R.string.video_menu_fade);
        FadeInAndOutFragment panel = (FadeInAndOutFragment) editor.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        slide(panel.q, 5);
        slide(panel.r, 12);
        assertEquals("0.5s", panel.s.getText().toString());
        assertEquals(500, audio.fadeInTime);
        assertEquals(1200, audio.fadeOutTime);

        editor.playControlView.h.performClick();
        assertEquals(500, audio.fadeInTime);
        assertEquals(0, audio.fadeOutTime);
        editor.playControlView.h.performClick();
        assertEquals(0, audio.fadeInTime);
    }

    /** Moves a bar to a value as a finger would: the change, then the lift. */
    private static void slide(SeekBar bar, int progress) {
        // setProgress reports the change with fromUser false. The direct call that follows passes
        // true, as a drag would, and onStopTrackingTouch then acts as the lift.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }
}
