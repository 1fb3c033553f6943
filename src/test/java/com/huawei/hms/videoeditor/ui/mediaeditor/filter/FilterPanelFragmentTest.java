/*
 * Robolectric tests of the filter panel. openPanel builds the editor on any number of generated
 * pictures, passes the first clip in and opens a panel through MenuRouter. It then writes a local
 * material folder with a config.json and puts one MaterialsCutContent for it into the activity's
 * MaterialsViewModel, so the list fills without the network. Two tests apply that local filter and
 * check its strength, the "none" item and undo. The third serves the filter list from a
 * ServiceServer instead.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuRouter;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;
import com.huawei.hms.videoeditor.ui.viewmodel.MaterialsViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.adjust.FilterStrengthEffect;
import localserver.ServiceServer;

/** The filter panel: a filter of the column goes on the clip at the bar's strength, through the undo history. */
@RunWith(RobolectricTestRunner.class)
public class FilterPanelFragmentTest {
    private ActivityController<VideoClipsActivity> controller;

    /** Opens the editor on pictures and the panel of a menu item, with one material of an effect type in its list. */
    public static ActivityController<VideoClipsActivity> openPanel(int pictures, int menuId, String effectType) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        ArrayList<MediaData> picked = new ArrayList<>();
        // Each picture is a 64x36 PNG named p0.png, p1.png and so on, one MediaData for each.
        for (int i = 0; i < pictures; i++) {
            File picture = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaData media = new MediaData();
            media.e = picture.getPath();
            media.mimeType = "image/png";
            picked.add(media);
        }
        ActivityController<VideoClipsActivity> controller = Robolectric.buildActivity(VideoClipsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                        .putParcelableArrayListExtra("select_result", picked)).setup();
        VideoClipsActivity activity = controller.get();
        activity.p.M(((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0)).l);
        // The menu is opened through the router singleton by id rather than by clicking a menu
        // view. The looper is then drained so the panel fragment is committed.
        MenuRouter.Holder.INSTANCE.onMenuClick(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        // The folder is named after the effect type, and its config.json holds only that
        // effectType.
        File folder = new File(dir, effectType);
        folder.mkdirs();
        Files.write(new File(folder, "config.json").toPath(),
                ("{\"effectType\":\"" + effectType + "\"}").getBytes(StandardCharsets.UTF_8));
        MaterialsCutContent content = new MaterialsCutContent();
        content.b = effectType;
        content.c = "m-" + effectType;
        content.e = folder.getPath();
        // ViewModelProvider(activity) gives the activity-scoped instance, so a panel that takes
        // its MaterialsViewModel from the activity sees this one-item list.
        new ViewModelProvider(activity).get(MaterialsViewModel.class).contentList.setValue(Collections.singletonList(content));
        return controller;
    }

    @After
    public void close() {
        // The controller is still null if openPanel threw before returning, so close is guarded.
        if (controller != null) {
            controller.close();
        }
    }

    @Test
    public void aFilterGoesOnTheClipWithItsStrengthAndUndoTakesBothBack() throws Exception {
        controller = openPanel(1, EditorMenu.MENU_FILTER, "filter");
        VideoClipsActivity activity = controller.get();
        FilterPanelFragment panel = (FilterPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(500, () -> panel.filterList.getChildCount() > 0);
        panel.filterList.getChildAt(0).performClick();
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        assertEquals(1, clip.i.size());
        HVEEffect filter = clip.i.get(0);
        assertTrue(filter instanceof FilterStrengthEffect);
        assertEquals(HVEEffect.HVEEffectType.FILTER, filter.g);
        // A newly applied filter starts at strength 0.8, which matches the bar's 80 asserted in
        // the next test.
        assertEquals(0.8F, filter.D(FilterPanelFragment.STRENGTH), 0.0F);

        panel.strengthBar.setProgress(40);
        // Bar progress 40 maps to strength 40 / 100 = 0.4.
        assertEquals(0.4F, filter.D(FilterPanelFragment.STRENGTH), 0.0F);
        // The first undo restores the 0.8, and the second removes the filter itself.
        activity.playControlView.h.performClick();
        assertEquals(0.8F, filter.D(FilterPanelFragment.STRENGTH), 0.0F);
        activity.playControlView.h.performClick();
        assertEquals(0, clip.i.size());
    }

    @Test
    public void noFilterTakesThePutFilterOffAndHidesTheBar() throws Exception {
        controller = openPanel(1, EditorMenu.MENU_FILTER, "filter");
        VideoClipsActivity activity = controller.get();
        FilterPanelFragment panel = (FilterPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(500, () -> panel.filterList.getChildCount() > 0);
        panel.filterList.getChildAt(0).performClick();
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        assertEquals(1, clip.i.size());

        // Tapping "none" removes the filter and hides the bar without resetting it, so the bar
        // still reads 80.
        panel.noneView.performClick();
        assertEquals(0, clip.i.size());
        assertTrue(panel.noneView.isSelected());
        assertEquals(android.view.View.INVISIBLE, panel.strengthBar.getVisibility());
        assertEquals(80, panel.strengthBar.getProgress());
    }

    @Test
    public void theListIsTheFirstPageOfTheServicesFilters() throws Exception {
        // This test runs its own server, which the finally block stops even when an assertion
        // fails.
        ServiceServer server = new ServiceServer();
        AppRunner.goOnline();
        server.start();
        try {
            // The material's archive holds only a config.json of two bytes, an empty JSON object.
            EditorTestSupport.serveMaterial(server, EditorTestSupport.content("f1", "warm"), "/filters/f1.zip", "config.json", new byte[] {'{', '}'});
            controller = EditorTestSupport.openOnAPicture("f.png");
            VideoClipsActivity activity = controller.get();
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_filter);
            FilterPanelFragment panel = (FilterPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            EditorTestSupport.await(500, () -> panel.filterList.getChildCount() > 0);
            // The row's name comes from the served content's title, "warm".
            assertEquals("warm", ((TextView) panel.filterList.getChildAt(0).findViewById(R.id.transition_item_name)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
