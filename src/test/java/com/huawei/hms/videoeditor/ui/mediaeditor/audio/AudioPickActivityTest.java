package com.huawei.hms.videoeditor.ui.mediaeditor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.AudioAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.activity.AudioPickActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.audio.fragment.MusicLibraryFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import localserver.ServiceServer;

/** The music screen from the editor's menu: music of the library's first column from the local service, downloaded, used on an audio lane. */
@RunWith(RobolectricTestRunner.class)
public class AudioPickActivityTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    @Test
    public void aSongOfTheLibraryIsDownloadedAndUsedOnAnAudioLaneAtThePlayPosition() throws Exception {
        AppRunner.goOnline();
        server.start();
        EditorTestSupport.serveColumns(server, MusicLibraryFragment.MUSIC_COLUMN,
            EditorTestSupport.content("col-pop", "pop"), EditorTestSupport.content("col-rock", "rock"));
        MaterialsCutContent song = EditorTestSupport.content("m1", "song");
        EditorTestSupport.serveFile(server, song, "/music/m1.zip", EditorTestSupport.zippedSound("m1.wav"));
        EditorTestSupport.servePage(server, song);
        server.putJson("/v1/videoeditor/download/cutContentUrl",
            "{\"code\":0,\"downloadUrl\":\"" + server.baseUrl() + "/music/m1.zip\"}");
        controller = EditorTestSupport.openOnAPicture("music.png");
        VideoClipsActivity editor = controller.get();
        editor.viewModel.seekTo(1000L);

        MenuFragmentTest.clickMenu(editor, R.string.video_menu_music);
        ShadowActivity.IntentForResult asked = shadowOf(editor).getNextStartedActivityForResult();
        AudioPickActivity pick = Robolectric.buildActivity(AudioPickActivity.class, asked.intent).setup().get();
        MusicLibraryFragment library = (MusicLibraryFragment) pick.l.get(0);
        EditorTestSupport.await(500, () -> library.m.getChildCount() > 0);
        // the first column's songs are listed, the other columns offered
        assertEquals(1, library.r.size());
        assertEquals("song", ((MaterialsCutContent) library.s.get(0)).b);

        library.m.getChildAt(0).performClick();
        // downloaded and unpacked: the chosen row offers its use button
        EditorTestSupport.await(500, () -> library.m.getChildAt(0).findViewById(R.id.item_music_use).isShown());
        String file = ((MaterialsCutContent) library.s.get(0)).e;
        assertTrue(file.endsWith("m1.wav"));
        EditorTestSupport.addAudioTrack(file, 2000L);
        library.m.getChildAt(0).findViewById(R.id.item_music_use).performClick();

        assertEquals(200, shadowOf(pick).getResultCode());
        shadowOf(editor).receiveResult(asked.intent, 200, shadowOf(pick).getResultIntent());
        EditorTestSupport.await(50, () -> !editor.editor.m().k().isEmpty() && !editor.editor.m().k().get(0).assets.isEmpty());
        List<HVEAsset> assets = editor.editor.m().k().get(0).assets;
        AudioAsset music = (AudioAsset) assets.get(0);
        assertEquals(file, music.path);
        assertEquals("song", music.w);
        assertEquals(1000L, music.startTime);
        // the picture is 3 s long: the song is cut at its end
        assertEquals(3000L, music.endTime);
    }
}
