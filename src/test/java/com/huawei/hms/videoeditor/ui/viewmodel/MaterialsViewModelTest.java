/*
 * Exercises MaterialsViewModel, taken from the editor activity, against a local ServiceServer that
 * serves material pages, download URLs and sticker zips. Each test sets up the server's answers
 * and calls the view model's downloadManager. It then polls a LiveData with await while idling the
 * main looper. Finally it checks the request bodies the server received, the emitted CutInfo and
 * the unpacked folders on disk.
 */
package com.huawei.hms.videoeditor.ui.viewmodel;

import com.fenvivik.clouddisktye.AppRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import animation.CutInfo;
import app.common.AppUtils;
import app.download3.MaterialsManager;
import app.ui.materials.MaterialsRepository;
import localserver.ServiceServer;
import store.ContentCache;
import videoeditor.ColumnContentListEvent;

/** The editor's materials: a column's page from the material service, its stickers downloaded and unpacked. */
@RunWith(RobolectricTestRunner.class)
public class MaterialsViewModelTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private MaterialsViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        AppRunner.goOnline();
        server.start();
        // Cleared before the editor opens, so no repository built in an earlier test is reused.
        MaterialsRepository.instance = null;
        controller = EditorTestSupport.openOnAPicture("a.png");
        // Taken through the activity's ViewModelProvider, so it is the instance scoped to that
        // activity.
        viewModel = new ViewModelProvider(controller.get()).get(MaterialsViewModel.class);
    }

    @After
    public void tearDown() {
        controller.close();
        server.stop();
    }

    /**
     * Polls up to 1000 rounds, each idling the main looper for 10 ms and sleeping 10 ms, until the
     * value is non-null and passes done. It returns the current value even if done never held,
     * possibly null, so the caller's asserts catch the miss.
     */
    private static <T> T await(LiveData<T> data, Predicate<T> done) throws InterruptedException {
        for (int i = 0; i < 1000 && (data.getValue() == null || !done.test(data.getValue())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return data.getValue();
    }

    /**
     * Builds a type 4 sticker whose g points at /stickers/<id>.zip on this server. Its m is the
     * lowercase hex SHA-256 of the given bytes, two digits per byte; a negative byte such as -1
     * formats as ff.
     */
    private MaterialsCutContent sticker(String id, byte[] served) throws Exception {
        MaterialsCutContent content = new MaterialsCutContent();
        content.c = id;
        content.b = "star";
        content.type = 4;
        content.g = server.baseUrl() + "/stickers/" + id + ".zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(served)) {
            hex.append(String.format("%02x", b));
        }
        content.m = hex.toString();
        return content;
    }

    /**
     * A one-entry zip holding star.png with three bytes. The stream is closed before toByteArray,
     * so the zip's trailing directory is in the buffer; reading earlier would give an incomplete
     * archive.
     */
    private static byte[] zip() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("star.png"));
            out.write(new byte[] {1, 2, 3});
        }
        return zip.toByteArray();
    }

    /**
     * Serves all given items as one page with code 0 at the content-list path, whatever offset the
     * request asks for.
     */
    private void servePage(MaterialsCutContent... items) {
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(items));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());
    }

    @Test
    public void aColumnPageArrivesWithItsStickersAndOneIsDownloadedAndUnpacked() throws Exception {
        byte[] zip = zip();
        server.putFile("/stickers/s1.zip", zip);
        // Page 1 of 21 stickers: the last one.
        MaterialsCutContent[] items = new MaterialsCutContent[21];
        for (int i = 0; i < 20; i++) {
            items[i] = sticker("f" + i, zip);
        }
        items[20] = sticker("s1", zip);
        servePage(items);
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = "col-stickers";
        // Page 1 asks for offset 20, as the request body checked below shows.
        viewModel.downloadManager.loadContentPage(column, 1);
        List<MaterialsCutContent> list = await(viewModel.contentList, l -> true);
        assertEquals(1, list.size());
        assertEquals(server.baseUrl() + "/stickers/s1.zip", list.get(0).g);
        assertFalse(viewModel.loading.getValue());
        JSONObject asked = new JSONObject(server.received("/v1/videoeditor/download/getCutContentList").get(0).bodyText());
        assertEquals("col-stickers", asked.getString("columnId"));
        assertEquals(20, asked.getInt("offset"));

        // The wait passes over count 4 and stops at the first CutInfo with any other count.
        viewModel.downloadManager.startDownload(-1, 0, list.get(0));
        CutInfo info = await(viewModel.errorInfo, i -> i.count != 4);
        assertEquals(2, info.count);
        assertEquals(100, info.mode);
        File folder = new File(info.content.e);
        assertEquals("s1", folder.getName());
        assertTrue(new File(folder, "star.png").isFile());
        assertFalse(new File(folder.getParent(), "s1.zip").exists());
    }

    @Test
    public void aListedStickerWithANewHashIsFetchedAgainByItsServedUrl() throws Exception {
        byte[] zip = zip();
        server.putFile("/stickers/s3.zip", zip);
        MaterialsCutContent cached = sticker("s3", zip);
        cached.k = "old";
        ContentCache cache = new ContentCache();
        cache.saveContent(cached);
        MaterialsCutContent listed = sticker("s3", zip);
        listed.k = "new";
        listed.g = null;
        servePage(listed);
        server.putJson("/v1/videoeditor/download/cutContentUrl",
                "{\"code\":0,\"downloadUrl\":\"" + server.baseUrl() + "/stickers/s3.zip\"}");
        // the page was fetched a minute ago: no refresh of it follows, which would fetch the sticker a second time
        ColumnContentListEvent asked = new ColumnContentListEvent();
        // Only columnId and count are set; the event's toString is hashed into the key under which
        // the earlier time is stored.
        asked.columnId = "col-stickers";
        asked.count = 20;
        MaterialsManager.updateTimeStore.putTime(System.currentTimeMillis() - 60_000, AppUtils.sha256Hex(asked.toString()));
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = "col-stickers";
        viewModel.downloadManager.loadContentPage(column, 0);
        await(viewModel.contentList, l -> true);
        // Waits up to 1000 rounds for the cache to give s3 a non-empty e.
        for (int i = 0; i < 1000 && TextUtils.isEmpty(cache.getContent("s3").e); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Exactly one page request reached the server.
        assertEquals(1, server.received("/v1/videoeditor/download/getCutContentList").size());
        assertEquals("s3", new JSONObject(server.received("/v1/videoeditor/download/cutContentUrl").get(0).bodyText())
                .getString("contentId"));
        assertTrue(new File(cache.getContent("s3").e, "star.png").isFile());
    }

    @Test
    public void aFailedDownloadLeavesTheStickerWithoutAFolder() throws Exception {
        server.putStatus("/stickers/s2.zip", 404);
        viewModel.downloadManager.startDownload(-1, 0, sticker("s2", new byte[0]));

        CutInfo info = await(viewModel.errorInfo, i -> i.count != 4);
        assertEquals(3, info.count);
        assertEquals("", info.content.e);
    }
}
