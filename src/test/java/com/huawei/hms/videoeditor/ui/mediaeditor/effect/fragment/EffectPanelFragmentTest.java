package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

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
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.effect.ScriptEffect;
import localserver.ServiceServer;

/** The effects panel: columns and effects from the material service; a tapped effect is downloaded and put on an effect lane. */
@RunWith(RobolectricTestRunner.class)
public class EffectPanelFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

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

    private void serveAColumnWithAnEffect() throws Exception {
        MaterialsCutContent column = new MaterialsCutContent();
        column.c = "col-hot";
        column.b = "hot";
        JsonObject parent = new JsonObject();
        parent.addProperty("name", EffectPanelFragment.EFFECT_COLUMN);
        parent.add("contents", new Gson().toJsonTree(new MaterialsCutContent[] {column}));
        JsonArray columns = new JsonArray();
        columns.add(parent);
        JsonObject columnList = new JsonObject();
        columnList.addProperty("code", 0);
        columnList.add("cutColumnList", columns);
        server.putJson("/v1/videoeditor/download/getCutColumnList", columnList.toString());

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{\"effectType\":\"script\",\"resourceConfigs\":[{\"type\":\"script\",\"path\":\"main.lua\"}]}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        server.putFile("/effects/e1.zip", zip.toByteArray());
        MaterialsCutContent effect = new MaterialsCutContent();
        effect.c = "e1";
        effect.b = "shake";
        effect.g = server.baseUrl() + "/effects/e1.zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        effect.m = hex.toString();
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(new MaterialsCutContent[] {effect}));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());
    }

    @Test
    public void aTappedEffectGoesOnAnEffectLaneAtThePlayPositionUpToTheClipsEndAndASecondTapOrUndoTakesItOff() throws Exception {
        AppRunner.goOnline();
        server.start();
        serveAColumnWithAnEffect();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "e.png");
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
        VideoClipsActivity activity = controller.get();
        activity.viewModel.seekTo(1000L);

        MenuFragmentTest.clickMenu(activity, R.string.video_menu_effect);
        EffectPanelFragment panel = (EffectPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        await(() -> panel.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("hot", panel.tabLayout.getTabAt(0).getText().toString());
        EffectItemFragment page = (EffectItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        await(() -> page.recyclerView.getChildCount() > 0);
        page.recyclerView.getChildAt(0).performClick();

        List<HVEEffectLane> lanes = activity.editor.m().l();
        await(() -> !lanes.isEmpty() && !lanes.get(0).e.isEmpty());
        assertEquals(HVEEffectLane.HVEEffectLaneType.EFFECT, lanes.get(0).laneType);
        HVEEffect effect = lanes.get(0).e.get(0);
        assertTrue(effect instanceof ScriptEffect);
        assertEquals("e1", effect.descriptor.contentId);
        assertEquals(1000L, effect.getStartTime());
        assertEquals(3000L, effect.getEndTime());

        // A second tap on the chosen effect takes it off; undo puts it back, and undoes the add.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        page.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lanes.get(0).e.isEmpty());
        activity.playControlView.undoButton.performClick();
        assertEquals(1000L, lanes.get(0).e.get(0).getStartTime());
        activity.playControlView.undoButton.performClick();
        assertTrue(lanes.get(0).e.isEmpty());
    }
}
