/*
 * Robolectric tests of the music screen opened from the editor's menu. Device audio comes from the
 * Audio content provider, whose static rows each test fills. Library songs, columns and downloads
 * come from a local ServiceServer. openMusic records the started-for-result intent in the field
 * asked, and handBack returns the screen's result against that same intent, so openMusic must run
 * before handBack. The @After method closes the editor's controller and stops the server.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.AppRunner;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.MusicLibraryListActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.LocalLocalMusicFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLocalFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.ImageListViewModelTest;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import localserver.ServiceServer;
import store.ContentCache;

/** The music screen from the editor's menu: a song of the music library or an audio file of the device used on an audio lane. */
@RunWith(RobolectricTestRunner.class)
public class AudioPickActivityTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    /**
     * Set by openMusic and read by handBack; it holds the request of the most recently opened
     * music screen.
     */
    private ShadowActivity.IntentForResult asked;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /** The device's media store: its audio files. */
    public static class Audio extends ImageListViewModelTest.Images {
    }

    /** Opens the music screen from the editor's menu. */
    private AudioPickActivity openMusic(VideoClipsActivity editor) {
        MenuFragmentTest.clickMenu(editor, R.string.video_menu_music);
        asked = shadowOf(editor).getNextStartedActivityForResult();
        return Robolectric.buildActivity(AudioPickActivity.class, asked.intent).setup().get();
    }

    /** Hands the screen's result to the editor and gives the audio lane's first asset. */
    private AudioAsset handBack(VideoClipsActivity editor, AudioPickActivity pick) throws InterruptedException {
        // Checking the result code first makes a failure point at the picker instead of surfacing
        // as a timeout in the lane wait below.
        assertEquals(200, shadowOf(pick).getResultCode());
        shadowOf(editor).receiveResult(asked.intent, 200, shadowOf(pick).getResultIntent());
        EditorTestSupport.await(50, () -> !editor.editor.m().k().isEmpty() && !editor.editor.m().k().get(0).assets.isEmpty());
        return (AudioAsset) editor.editor.m().k().get(0).assets.get(0);
    }

    /** the picker's tab of the device's audio files, once its list is in */
    private static LocalLocalMusicFragment deviceFiles(AudioPickActivity pick) throws InterruptedException {
        ((TabLayout) pick.findViewById(R.id.audio_pick_tab)).getTabAt(1).select();
        // Selecting the tab posts the fragment switch, so the looper is drained before l is read.
        shadowOf(Looper.getMainLooper()).idle();
        MusicLocalFragment local = (MusicLocalFragment) pick.l.get(1);
        LocalLocalMusicFragment files = (LocalLocalMusicFragment) local.getChildFragmentManager().findFragmentById(R.id.music_local_container);
        // Polls, with a limit of 100, until the device list shows a row, because it is filled from
        // the provider asynchronously.
        EditorTestSupport.await(100, () -> files.j.getChildCount() > 0);
        return files;
    }

    @Test
    public void aDeviceAudioFileIsPlayedOnATapAndUsedOnAnAudioLane() throws Exception {
        File song = EditorTestSupport.madeAudio(new File(RuntimeEnvironment.getApplication().getFilesDir(), "local.wav"), 1500L);
        // Registers a duration of 1500 and a preparation delay of 0 for this path, so that
        // Robolectric's media player can open and play the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        Audio.ROWS.clear();
        Audio.ROWS.add(new Object[] {"local.wav", song.getPath(), 1500L});
        Robolectric.setupContentProvider(Audio.class, MediaStore.AUTHORITY);
        server.start();
        controller = EditorTestSupport.openOnAPicture("local.png");
        VideoClipsActivity editor = controller.get();
        AudioPickActivity pick = openMusic(editor);

        LocalLocalMusicFragment files = deviceFiles(pick);
        files.j.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(files.m.isPlaying());
        // Besides the player state, the first list entry is expected to carry a playing flag,
        // which keeps the row and the player consistent.
        assertTrue(files.k.getCurrentList().get(0).playing);

        files.j.getChildAt(0).findViewById(R.id.item_local_music_use).performClick();
        AudioAsset added = handBack(editor, pick);
        assertEquals(song.getPath(), added.h);
        assertEquals(1500L, added.b_4);
    }

    @Test
    public void aDeviceAudioFileThatCannotBeOpenedIsNotShownPlaying() throws Exception {
        File song = EditorTestSupport.madeAudio(new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.wav"), 1500L);
        // Makes Robolectric's media player throw this IOException when it is given the broken
        // file's path.
        ShadowMediaPlayer.addException(DataSource.toDataSource(song.getPath()), new IOException("unreadable"));
        Audio.ROWS.clear();
        Audio.ROWS.add(new Object[] {"broken.wav", song.getPath(), 1500L});
        Robolectric.setupContentProvider(Audio.class, MediaStore.AUTHORITY);
        server.start();
        controller = EditorTestSupport.openOnAPicture("broken.png");
        AudioPickActivity pick = openMusic(controller.get());

        LocalLocalMusicFragment files = deviceFiles(pick);
        files.j.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(files.m.isPlaying());
        // A failed open is expected to leave the row unselected as well as the player stopped.
        assertFalse(files.j.getChildAt(0).isSelected());
    }

    @Test
    public void aSongOfTheLibraryIsDownloadedAndUsedOnAnAudioLaneAtThePlayPosition() throws Exception {
        AppRunner.goOnline();
        server.start();
        EditorTestSupport.serveColumns(server, MusicLibraryFragment.MUSIC_COLUMN,
            EditorTestSupport.content("col-pop", "pop"), EditorTestSupport.content("col-rock", "rock"));
        MaterialsCutContent song = EditorTestSupport.content("music-song", "song");
        EditorTestSupport.serveFile(server, song, "/music/m1.zip", EditorTestSupport.zippedSound("m1.wav"));
        EditorTestSupport.servePage(server, song);
        // The content URL endpoint points the download at this same local server, so the zip
        // served above is the one fetched.
        server.putJson("/v1/videoeditor/download/cutContentUrl",
            "{\"code\":0,\"downloadUrl\":\"" + server.baseUrl() + "/music/m1.zip\"}");
        controller = EditorTestSupport.openOnAPicture("music.png");
        VideoClipsActivity editor = controller.get();
        editor.p.x(1000L);

        AudioPickActivity pick = openMusic(editor);
        MusicLibraryFragment library = (MusicLibraryFragment) pick.l.get(0);
        EditorTestSupport.await(500, () -> library.m.getChildCount() > 0);
        // the first column's songs are listed, the other columns offered on the banner
        assertEquals(2, library.r.size());
        assertEquals("song", ((MaterialsCutContent) library.s.get(0)).b);

        library.m.getChildAt(0).performClick();
        // downloaded and unpacked: the chosen row offers its use button
        EditorTestSupport.await(500, () -> library.m.getChildAt(0).findViewById(R.id.item_music_use).isShown());
        String file = ((MaterialsCutContent) library.s.get(0)).e;
        assertTrue(file.endsWith("m1.wav"));
        // Worked numbers: the song is registered at 2000 and placed at 1000, so it ends at 3000.
        EditorTestSupport.addAudioTrack(file, 2000L);
        library.m.getChildAt(0).findViewById(R.id.item_music_use).performClick();

        AudioAsset music = handBack(editor, pick);
        assertEquals(file, music.h);
        assertEquals("song", music.w);
        assertEquals(1000L, music.a_6);
        // the picture is 3 s long: the song is cut at its end
        assertEquals(3000L, music.b_4);
    }

    @Test
    public void aSongDownloadedBeforeIsListedWithItsFile() throws Exception {
        AppRunner.goOnline();
        server.start();
        EditorTestSupport.serveColumns(server, MusicLibraryFragment.MUSIC_COLUMN, EditorTestSupport.content("col-pop", "pop"));
        EditorTestSupport.servePage(server, EditorTestSupport.content("music-kept", "kept"));
        controller = EditorTestSupport.openOnAPicture("kept.png");
        MaterialsCutContent kept = EditorTestSupport.content("music-kept", "kept");
        kept.e = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.wav").getPath();
        // The content is saved in the cache before the music screen opens, so the library list can
        // pick up its stored file path.
        new ContentCache().saveContent(kept);

        MusicLibraryFragment library = (MusicLibraryFragment) openMusic(controller.get()).l.get(0);
        EditorTestSupport.await(500, () -> library.m.getChildCount() > 0);
        assertEquals(kept.e, ((MaterialsCutContent) library.s.get(0)).e);
        // A song that is already on hand is expected to show no download button.
        assertFalse(library.m.getChildAt(0).findViewById(R.id.item_music_download).isShown());
    }

    /**
     * Worked numbers: of 8 columns, the first is listed, and the other 7 fill banner pages of 6,
     * which gives a page of six and a page of one. Position 2 on the first page is therefore
     * column 3, because column 0 is not on the banner.
     */
    @Test
    public void theColumnsAfterTheFirstAreOnTheBannerSixAPageAndATapOpensOne() throws Exception {
        AppRunner.goOnline();
        server.start();
        MaterialsCutContent[] columns = new MaterialsCutContent[8];
        for (int i = 0; i < columns.length; i++) {
            columns[i] = EditorTestSupport.content("col-" + i, "column " + i);
        }
        EditorTestSupport.serveColumns(server, MusicLibraryFragment.MUSIC_COLUMN, columns);
        controller = EditorTestSupport.openOnAPicture("banner.png");
        AudioPickActivity pick = openMusic(controller.get());
        MusicLibraryFragment library = (MusicLibraryFragment) pick.l.get(0);
        EditorTestSupport.await(500, () -> library.q.adapter.getItemCount() > 0);
        // seven columns after the first: a page of six and a page of one
        assertEquals(2, library.q.adapter.getItemCount());

        // The banner gets an exact 480 by 200 measure and layout, so its first page view is
        // created and the page list can be found.
        library.q.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        library.q.layout(0, 0, 480, 200);
        RecyclerView page = library.q.findViewById(R.id.music_banner_list);
        assertEquals(6, page.getAdapter().getItemCount());
        page.getChildAt(2).performClick();
        Intent opened = shadowOf(pick).getNextStartedActivity();
        assertEquals(MusicLibraryListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("col-3", opened.getStringExtra(MusicLibraryListActivity.COLUMN_ID));
    }
}
