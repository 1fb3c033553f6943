package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.fenvivik.clouddisktye.AppRunner;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import localserver.ServiceServer;

/** The sticker panel: its columns and stickers come from the material service; a tapped sticker is downloaded and put on a sticker lane. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openTheEditorOnAPicture() throws Exception {
        AppRunner.goOnline();
        server.start();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "s.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.path = picture.getPath();
        media.mimeType = "image/png";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        controller = Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class).putParcelableArrayListExtra("select_result", picked)).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private void serveAColumnWithASticker() throws Exception {
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = "col-cute";
        column.b = "cute";
        JsonObject parent = new JsonObject();
        parent.addProperty("name", StickerPanelFragment.STICKER_COLUMN);
        parent.add("contents", new Gson().toJsonTree(new MaterialsCutContent[] {column}));
        JsonArray columns = new JsonArray();
        columns.add(parent);
        JsonObject columnList = new JsonObject();
        columnList.addProperty("code", 0);
        columnList.add("cutColumnList", columns);
        server.putJson("/v1/videoeditor/download/getCutColumnList", columnList.toString());

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("star.png"));
            out.write(new byte[] {1, 2, 3});
        }
        server.putFile("/stickers/s1.zip", zip.toByteArray());
        MaterialsCutContent sticker = new MaterialsCutContent();
        sticker.c = "s1";
        sticker.b = "star";
        sticker.type = 4;
        sticker.g = server.baseUrl() + "/stickers/s1.zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        sticker.m = hex.toString();
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(new MaterialsCutContent[] {sticker}));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());
    }

    @Test
    public void aTappedStickerIsDownloadedAndPutOnAStickerLaneAtThePlayPositionAndUndoTakesItBack() throws Exception {
        serveAColumnWithASticker();
        activity.viewModel.seekTo(1000L);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_sticker);
        StickerPanelFragment panel = (StickerPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        await(() -> panel.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("cute", panel.tabLayout.getTabAt(0).getText().toString());
        StickerItemFragment page = (StickerItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        await(() -> page.recyclerView.getChildCount() > 0);
        assertEquals("s1", page.list.get(0).c);

        page.recyclerView.getChildAt(0).performClick();
        List<StickerLane> lanes = activity.editor.m().o();
        await(() -> !lanes.isEmpty() && !lanes.get(0).assets.isEmpty());
        HVEAsset sticker = (HVEAsset) lanes.get(0).assets.get(0);
        assertEquals(HVEAsset.HVEAssetType.STICKER, sticker.getType());
        assertEquals(1000L, sticker.startTime);
        assertEquals(4000L, sticker.endTime);
        assertTrue(new File(sticker.path, "star.png").isFile());

        activity.playControlView.undoButton.performClick();
        assertTrue(lanes.get(0).assets.isEmpty());
    }
}
