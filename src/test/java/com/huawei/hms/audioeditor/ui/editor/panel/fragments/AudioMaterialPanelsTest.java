/*
 * Runs the sound-effect and music panels end to end against a local ServiceServer that is started
 * before each test and stopped after it. serve registers the column list, one page of materials
 * and the WAV file behind it. The tests then open a panel through the edit menu and use await
 * until network results reach the views. They check the list, the download, the lane the material
 * is added to, and the requests the server received. Work runs on background threads and on the
 * main looper, so every check polls rather than assuming an order.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.audioeditor.sdk.asset.AudioAsset;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivityTest;
import com.huawei.hms.audioeditor.ui.editor.menu.AudioEditMenuFragment;

import app.request.MaterialRequest;
import app.separation.MaterialsCallback;
import app.separation.MaterialsDownloader;
import materials.cut.MaterialsCutColumnResp;
import materials.cut.MaterialsDownLoadUrlResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import localserver.ServiceServer;

/** The sound-effect and music panels against the local material service, from the host's edit menu. */
@RunWith(RobolectricTestRunner.class)
public class AudioMaterialPanelsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ServiceServer server = new ServiceServer();

    private AudioClipsActivity activity;

    @Before
    public void setUp() throws IOException {
        AppRunner.goOnline();
        // The server starts before the activity so that requests made while a panel opens find it
        // listening.
        server.start();
        activity = AudioClipsActivityTest.start(AudioClipsActivityTest.makeWav(folder.newFile("tone.wav"), 1000)).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done up to 500 times. Each round advances the main looper's clock by 10 ms and sleeps
     * 10 ms of real time so background threads can progress, which gives about five seconds before
     * the final assertion fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** serves the columns and one page with a material whose file is a WAV the service holds */
    private void serve(String columns, String name) throws IOException {
        // Later putJson calls for the same path replace this answer, which servePage relies on.
        server.putJson("/v1/audioeditor/download/material/category", "{\"code\":0,\"cutColumnList\":" + columns + "}");
        byte[] wav = Files.readAllBytes(AudioClipsActivityTest.makeWav(folder.newFile(name + ".wav"), 500).toPath());
        server.putFile("/files/" + name + ".wav", wav);
        // The list answer has one material of type 12 whose url points back at the served WAV, so
        // the download is fetched from the local server.
        server.putJson("/v1/audioeditor/download/material/list", "{\"code\":0,\"total\":1,\"contentList\":[{\"contentId\":\""
                + name + "\",\"contentName\":\"" + name + "\",\"type\":12,\"url\":\"" + server.baseUrl() + "/files/" + name + ".wav\"}]}");
    }

    private <T extends Fragment> T open(int menuCode, Class<T> type) {
        // Finds the MENU_ITEMS entry with the given code and taps it by its name. If no entry
        // matches, nothing is tapped and find returns null.
        for (int i = 0; i < AudioEditMenuFragment.MENU_ITEMS.size(); i++) {
            if (AudioEditMenuFragment.MENU_ITEMS.get(i).getMenuCode() == menuCode) {
                AudioClipsActivityTest.menu(activity, AudioEditMenuFragment.MENU_ITEMS.get(i).getMenuName());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return find(type);
    }

    private <T extends Fragment> T find(Class<T> type) {
        // Returns the first child fragment of the nav host that has the given class, or null when
        // there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** downloads the first row of the list, then uses it: it goes onto a lane at the play position */
    private void downloadAndUse(RecyclerView list, String name) throws InterruptedException {
        // Waits until the single row is both counted by the adapter and laid out, because
        // findViewHolderForAdapterPosition returns null for a row that is not yet bound.
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, ((android.widget.TextView) row.findViewById(R.id.music_name_tv)).getText().toString());
        // The tap on the row starts the download, and the loop below waits until the row's use
        // button becomes visible.
        row.performClick();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            View use = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_use_tv);
            return use.getVisibility() == View.VISIBLE;
        });
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_use_tv).performClick();
        // The activity began with one asset, so the used material is the second, and its name and
        // path must come from the served file.
        await(() -> activity.editTrackViewModel.getAssetList().size() == 2);
        AudioAsset added = (AudioAsset) activity.editTrackViewModel.getAssetList().get(1);
        assertEquals(name + ".wav", added.audioName);
        assertTrue(new File(added.path).getName().endsWith(name + ".wav"));
        assertEquals(R.id.audioEditMenuFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void aSoundEffectIsListedDownloadedAndAddedToALane() throws Exception {
        serve("[{\"id\":\"e1\",\"title\":\"Whoosh\"},{\"id\":\"e2\",\"title\":\"Bells\"}]", "swish");
        SoundEffectPanelFragment panel = open(102, SoundEffectPanelFragment.class);

        // q holds the columns from the category answer, in the order the server sent them.
        await(() -> panel.q.size() == 2);
        assertEquals("Whoosh", panel.q.get(0).title);
        shadowOf(Looper.getMainLooper()).idle();
        // The first child fragment is the page for the first column.
        SoundEffectItemFragment page = (SoundEffectItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        downloadAndUse(page.recyclerView, "swish");
    }

    /** a page of the list: count sound effects from the first, of total */
    private void servePage(int first, int count, int total) {
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            // Rows are joined with commas and the first has none before it. For first 20 and count
            // 1 this yields the single row fx20. These rows carry no url.
            rows.append(i == first ? "" : ",").append("{\"contentId\":\"fx").append(i).append("\",\"contentName\":\"fx").append(i).append("\",\"type\":12}");
        }
        server.putJson("/v1/audioeditor/download/material/list", "{\"code\":0,\"total\":" + total + ",\"contentList\":[" + rows + "]}");
    }

    @Test
    public void theListStopsAskingForPagesOnceTheColumnsLastSoundIsListed() throws Exception {
        serve("[{\"id\":\"e1\",\"title\":\"Whoosh\"}]", "swish");
        // The column holds 21 sounds and the first page lists 20 of them, so exactly one more page
        // is needed.
        servePage(0, 20, 21);
        SoundEffectPanelFragment panel = open(102, SoundEffectPanelFragment.class);
        await(() -> panel.q.size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        SoundEffectItemFragment page = (SoundEffectItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        await(() -> page.materials.size() == 20);

        servePage(20, 1, 21);
        // Scrolling far past the end asks for the next page.
        page.recyclerView.scrollBy(0, 100000);
        await(() -> page.materials.size() == 21);
        // the last sound is listed: scrolling to it asks for no further page
        page.recyclerView.scrollBy(0, 100000);
        // Half a second of idling with no condition to wait for gives any extra page request time
        // to arrive before the requests are counted.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Exactly two list requests are expected: the first page and the one that brought fx20.
        assertEquals(2, server.received("/v1/audioeditor/download/material/list").size());
        assertEquals(21, page.adapter.getItemCount());
    }

    @Test
    public void aDownloadedMaterialIsKnownWhenTheHostOpensItsListAgain() throws Exception {
        serve("[{\"id\":\"e3\",\"title\":\"Chimes\"}]", "chime");
        SoundEffectPanelFragment panel = open(102, SoundEffectPanelFragment.class);
        await(() -> panel.q.size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        downloadAndUse(((SoundEffectItemFragment) panel.getChildFragmentManager().getFragments().get(0)).recyclerView, "chime");

        // Finishing and starting a new activity on a fresh WAV tests what carries over from one
        // editor session to the next.
        activity.finish();
        activity = AudioClipsActivityTest.start(AudioClipsActivityTest.makeWav(folder.newFile("again.wav"), 1000)).get();
        SoundEffectPanelFragment again = open(102, SoundEffectPanelFragment.class);
        await(() -> again.q.size() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((SoundEffectItemFragment) again.getChildFragmentManager().getFragments().get(0)).recyclerView;
        await(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        // The use button shows at once, and the server saw only one request for chime.wav, so the
        // file downloaded earlier is reused.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.music_use_tv).getVisibility());
        assertEquals(1, server.received("/files/chime.wav").size());
    }

    @Test
    public void aMaterialsDownloadUrlIsTheOneTheServiceAnswers() throws Exception {
        // Calls the downloader directly with no panel. The callback writes into an array so that
        // the lambda in await can see the result, and a failure is stored as text so a failed
        // assertion shows its message.
        server.putJson("/v1/audioeditor/download/material/detail", "{\"code\":0,\"downloadUrl\":\"" + server.baseUrl() + "/files/a.wav\"}");
        MaterialRequest request = new MaterialRequest();
        request.materialId = "a";
        String[] url = new String[1];
        MaterialsDownloader.queryDownloadUrl(request, new MaterialsCallback<MaterialsDownLoadUrlResp>() {
            public void onFailure(Exception exc) { url[0] = "failed: " + exc.getMessage(); }
            public void onProgress(MaterialsCutColumnResp resp) { }
            public void onSuccess(MaterialsDownLoadUrlResp resp) { url[0] = resp.downloadUrl; }
        });
        await(() -> url[0] != null);
        assertEquals(server.baseUrl() + "/files/a.wav", url[0]);
    }

    private AudioMaterialSearchPanelFragment search(AudioMaterialPanelFragment panel, String name) {
        // Tapping the search area opens the search panel, which is then found among the nav host's
        // children by its class.
        panel.getView().findViewById(R.id.search_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AudioMaterialSearchPanelFragment search = find(AudioMaterialSearchPanelFragment.class);
        search.searchEdit.setText(name);
        // The helper returns before the search answer arrives, so callers await the search's
        // materials.
        search.getView().findViewById(R.id.tv_search).performClick();
        return search;
    }

    @Test
    public void musicIsListedSearchedDownloadedAndAddedToALane() throws Exception {
        serve("[{\"id\":\"m1\",\"title\":\"Music\",\"children\":[{\"id\":\"m11\",\"columnName\":\"Pop\"}]}]", "swing");
        AudioMaterialPanelFragment panel = open(104, AudioMaterialPanelFragment.class);

        // bottomTabs reaches two entries, the second being the column's child Pop.
        await(() -> panel.bottomTabs.size() == 2);
        assertEquals("Pop", panel.bottomTabs.get(1).title);
        await(() -> panel.page != null && panel.page.materials.size() == 1);
        // d_3 holds the material's name as it was served.
        assertEquals("swing", panel.page.materials.get(0).d_3);

        AudioMaterialSearchPanelFragment search = search(panel, "swing");
        await(() -> search.materials.size() == 1);
        // The second list request is the search, and it carries the typed name as materialName.
        assertTrue(server.received("/v1/audioeditor/download/material/list").get(1).query.contains("materialName=swing"));
        downloadAndUse(search.recyclerView, "swing");
    }

    @Test
    public void aSecondColumnWithoutChildrenLeavesTheFirstColumnsTabs() throws Exception {
        serve("[{\"id\":\"m1\",\"title\":\"Music\",\"children\":[{\"id\":\"m11\",\"columnName\":\"Pop\"}]},"
                + "{\"id\":\"m2\",\"title\":\"Sounds\"}]", "swing");
        AudioMaterialPanelFragment panel = open(104, AudioMaterialPanelFragment.class);

        // The second column has no children, and the tabs must still show the first column's Pop
        // child.
        await(() -> panel.bottomTabs.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pop", panel.bottomTabs.get(1).title);
    }

    @Test
    public void leavingTheSearchStopsItsMusic() throws Exception {
        serve("[{\"id\":\"m1\",\"title\":\"Music\",\"children\":[]}]", "swing");
        AudioMaterialSearchPanelFragment search = search(open(104, AudioMaterialPanelFragment.class), "swing");
        await(() -> search.materials.size() == 1 && search.recyclerView.findViewHolderForAdapterPosition(0) != null);
        // Tapping a search row plays it, and the wait holds until the player reports that it is
        // playing.
        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> search.player != null && search.player.isPlaying());

        // Cancel hides the search panel rather than removing it, and its player must stop with it.
        search.getView().findViewById(R.id.iv_panel_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.isHidden());
        assertTrue(!search.player.isPlaying());
    }

    @Test
    public void aSearchThatFindsNothingShowsSoInPlaceOfTheLastRows() throws Exception {
        serve("[{\"id\":\"m1\",\"title\":\"Music\",\"children\":[]}]", "rain");
        AudioMaterialSearchPanelFragment search = search(open(104, AudioMaterialPanelFragment.class), "rain");
        await(() -> search.materials.size() == 1);

        // The next search gets an empty list with total 0.
        server.putJson("/v1/audioeditor/download/material/list", "{\"code\":0,\"total\":0,\"contentList\":[]}");
        search.searchEdit.setText("nothing");
        search.getView().findViewById(R.id.tv_search).performClick();
        // The empty layout must replace the row left from the earlier search, and the adapter must
        // show no rows.
        await(() -> search.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, search.adapter.getItemCount());
    }
}
