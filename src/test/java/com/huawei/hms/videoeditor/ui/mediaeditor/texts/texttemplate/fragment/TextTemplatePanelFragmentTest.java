package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.fenvivik.clouddisktye.AppRunner;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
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

import app.ui.materials.MaterialsRepository;
import localserver.ServiceServer;

/** The text template panel: columns and templates from the material service; a downloaded template goes onto the timeline. */
@RunWith(RobolectricTestRunner.class)
public class TextTemplatePanelFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppRunner.goOnline();
        server.start();
        MaterialsRepository.instance = null;
        File picture = new File(app.getCacheDir(), "tt.png");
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
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.close();
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private void serve() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("config.json"));
            out.write("{}".getBytes("UTF-8"));
        }
        server.putFile("/templates/t1.zip", zip.toByteArray());
        MaterialsCutContent template = new MaterialsCutContent();
        template.c = "t1";
        template.b = "bubble";
        template.type = 19;
        template.g = server.baseUrl() + "/templates/t1.zip";
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(zip.toByteArray())) {
            hex.append(String.format("%02x", b));
        }
        template.m = hex.toString();
        JsonObject page = new JsonObject();
        page.addProperty("code", 0);
        page.add("contentList", new Gson().toJsonTree(new MaterialsCutContent[] {template}));
        server.putJson("/v1/videoeditor/download/getCutContentList", page.toString());

        JsonObject child = new JsonObject();
        child.addProperty("contentId", "tt-basic");
        child.addProperty("contentName", "basic");
        child.addProperty("type", 19);
        JsonArray children = new JsonArray();
        children.add(child);
        JsonObject column = new JsonObject();
        column.addProperty("type", 19);
        column.add("contents", children);
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("cutColumnList", columns);
        server.putJson("/v1/videoeditor/download/getCutColumnList", answer.toString());
    }

    @Test
    public void aDownloadedTemplateIsChosenAndAddedAtThePlayPosition() throws Exception {
        serve();
        activity.viewModel.seekTo(500L);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_text_template);
        TextTemplatePanelFragment panel = (TextTemplatePanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.video_panel_container);
        await(() -> panel.getChildFragmentManager().getFragments().size() > 0
                && ((TextTemplateItemFragment) panel.getChildFragmentManager().getFragments().get(0)).contents.size() > 0);
        assertEquals("basic", panel.contentList.get(0).contentName);
        TextTemplateItemFragment page = (TextTemplateItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        assertEquals("bubble", ((TextView) page.templateList.getChildAt(0)).getText().toString());

        page.templateList.getChildAt(0).performClick();
        await(() -> page.downloading.isEmpty());
        assertTrue(new File(page.contents.get(0).e, "config.json").isFile());
        page.templateList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, EditorViewModel.getTimeLine().o().get(0).assets.size());
        HVEWordAsset asset = (HVEWordAsset) EditorViewModel.getTimeLine().o().get(0).assets.get(0);
        assertEquals(HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE, asset.wordAssetType);
        assertEquals(page.contents.get(0).e, asset.Q.payload);
        assertEquals("t1", asset.Q.target);
        assertEquals(500L, asset.startTime);
        assertEquals(asset, activity.viewModel.findSelectedAsset());
    }
}
