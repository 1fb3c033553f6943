package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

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

import app.adjust.MaskEffect;
import app.ui.materials.MaterialsRepository;
import localserver.ServiceServer;

/** The mask panel: a mask of the material service goes on the clip, its feather and invert are set and undone. */
@RunWith(RobolectricTestRunner.class)
public class MaskEffectFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openOnAPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.goOnline();
        server.start();
        MaterialsRepository.instance = null;
        activity = open(app);
    }

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /** Opens the editor on a picture. */
    private VideoClipsActivity open(Application app) throws Exception {
        File picture = new File(app.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaData media = new MediaData();
        media.path = picture.getPath();
        media.mimeType = "image/png";
        ArrayList<MediaData> picked = new ArrayList<>();
        picked.add(media);
        controller = Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent(app, VideoClipsActivity.class).putParcelableArrayListExtra("select_result", picked)).setup();
        return controller.get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    @Test
    public void aMaskFromTheListGoesOnTheClipItsFeatherAndInvertAreUndoneAndItIsReusedWhenChosenAgain() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("mask.png"));
            out.write(new byte[] {1, 2, 3});
        }
        server.putFile("/masks/m1.zip", zip.toByteArray());
        MaterialsCutContent mask = new MaterialsCutContent();
        mask.c = "m1";
        mask.b = "RectangleMask";
        mask.type = 17;
        mask.g = server.baseUrl() + "/masks/m1.zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        mask.m = hex.toString();
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(new MaterialsCutContent[] {mask}));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());

        MenuFragmentTest.clickMenu(activity, R.string.menu_mask);
        MaskEffectFragment panel =
                (MaskEffectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        await(() -> panel.o.getChildCount() == 1);
        panel.o.getChildAt(0).performClick();
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        await(() -> !clip.D(HVEEffect.HVEEffectType.MASK).isEmpty());
        List<HVEEffect> masks = clip.D(HVEEffect.HVEEffectType.MASK);
        assertEquals(1, masks.size());
        MaskEffect effect = (MaskEffect) masks.get(0);
        assertEquals("RectangleMask", effect.descriptor.name);
        assertEquals("m1", new File(effect.descriptor.path).getName());

        panel.featherBar.setProgress(40);
        panel.invertButton.performClick();
        assertEquals(0.4F, effect.D("DIFF"), 1e-6F);
        assertEquals(1.0F, effect.D("INVERT"), 0F);
        activity.playControlView.undoButton.performClick();
        assertEquals(0.0F, effect.D("INVERT"), 0F);
        assertEquals(0.4F, effect.D("DIFF"), 1e-6F);

        // The same mask again: the clip keeps one mask, the one it had, with its feather.
        panel.o.getChildAt(0).performClick();
        assertEquals(List.of(effect), clip.D(HVEEffect.HVEEffectType.MASK));
    }
}
