package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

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
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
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

/** The animation panel: enter/leave tabs and their animations come from the material service; a tapped one is downloaded and put on the clip. */
@RunWith(RobolectricTestRunner.class)
public class AnimationPanelFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openTheEditorOnAPicture() throws Exception {
        AppRunner.goOnline();
        server.start();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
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

    private static MaterialsCutContent content(String id, String name) {
        MaterialsCutContent content = new MaterialsCutContent();
        content.c = id;
        content.b = name;
        return content;
    }

    private void serveTabsWithAnAnimation() throws Exception {
        JsonObject parent = new JsonObject();
        parent.addProperty("name", AnimationPanelFragment.ANIMATION_COLUMN);
        parent.add("contents", new Gson().toJsonTree(new MaterialsCutContent[] {content("col-in", "in"), content("col-out", "out")}));
        JsonArray columns = new JsonArray();
        columns.add(parent);
        JsonObject columnList = new JsonObject();
        columnList.addProperty("code", 0);
        columnList.add("cutColumnList", columns);
        server.putJson("/v1/videoeditor/download/getCutColumnList", columnList.toString());

        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("fade.json"));
            out.write(new byte[] {'{', '}'});
        }
        server.putFile("/animations/a1.zip", zip.toByteArray());
        MaterialsCutContent animation = content("a1", "fade");
        animation.g = server.baseUrl() + "/animations/a1.zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        animation.m = hex.toString();
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(new MaterialsCutContent[] {animation}));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());
    }

    @Test
    public void aTappedAnimationIsDownloadedAndPutOnTheClipAsItsEnterAnimationAndUndoTakesItBack() throws Exception {
        serveTabsWithAnAnimation();
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_animation);
        AnimationPanelFragment panel = (AnimationPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        await(() -> panel.recyclerView.getChildCount() > 1);
        assertEquals(2, panel.N.tabs.size());
        assertEquals("a1", panel.O.get(1).c);

        panel.recyclerView.getChildAt(1).performClick();
        HVEAsset clip = panel.F;
        await(() -> !clip.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
        List<HVEEffect> animations = clip.D(HVEEffect.HVEEffectType.ANIMATION);
        assertEquals(1, animations.size());
        assertEquals("enter_animation", animations.get(0).H("animation_type"));
        assertEquals(Math.min(500L, clip.endTime - clip.startTime), animations.get(0).getDuration());
        assertTrue(new File(animations.get(0).descriptor.path, "fade.json").isFile());
        assertEquals(1, panel.x);

        activity.playControlView.undoButton.performClick();
        assertTrue(clip.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
    }
}
