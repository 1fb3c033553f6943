/*
 * Robolectric tests of the effects panel against a local ServiceServer that serves the column list
 * and zipped effect materials. Each test goes online, starts the server, opens the editor on a
 * generated picture and opens the first column's page through the menu. It then waits on the
 * page's list and the timeline's effect lanes, because loading, downloading and adding all happen
 * asynchronously. The teardown closes the activity and stops the server after each test.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.effect.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.HVEEffectLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.effect.ScriptEffect;
import localserver.ServiceServer;

/** The effects panel: columns and effects from the material service; a tapped effect is downloaded and put on an effect lane. */
@RunWith(RobolectricTestRunner.class)
public class EffectPanelFragmentTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /**
     * The config names main.lua, but only config.json is passed to serveMaterial here. The script
     * test builds its own archive with zipped so that it holds both files.
     */
    private void serveAColumnWithAnEffect() throws Exception {
        EditorTestSupport.serveColumns(server, EffectPanelFragment.EFFECT_COLUMN, EditorTestSupport.content("col-hot", "hot"));
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("e1", "shake"), "/effects/e1.zip", "config.json",
                "{\"effectType\":\"script\",\"resourceConfigs\":[{\"type\":\"script\",\"path\":\"main.lua\"}]}"
                        .getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the effect panel from the menu and gives its first column's page. */
    private static EffectItemFragment openTheFirstPage(VideoClipsActivity activity) throws Exception {
        // The pages are child fragments made after the columns arrive, so the test waits up to 500
        // for the first one.
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_effect);
        EffectPanelFragment panel = (EffectPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(500, () -> panel.getChildFragmentManager().getFragments().size() > 0);
        return (EffectItemFragment) panel.getChildFragmentManager().getFragments().get(0);
    }

    @Test
    public void aTappedEffectGoesOnAnEffectLaneAtThePlayPositionUpToTheClipsEndAndASecondTapOrUndoTakesItOff() throws Exception {
        // Goes online before the server starts, so the panel's requests are made at all.
        AppRunner.goOnline();
        server.start();
        serveAColumnWithAnEffect();
        controller = EditorTestSupport.openOnAPicture("e.png");
        VideoClipsActivity activity = controller.get();
        // The 1000 passed here is the start time asserted for the effect further down.
        activity.p.x(1000L);

        EffectItemFragment page = openTheFirstPage(activity);
        EffectPanelFragment panel = (EffectPanelFragment) page.getParentFragment();
        // The first tab's name comes from the served column content, "hot".
        assertEquals("hot", panel.tabLayout.tabOf(panel.tabs.get(0)).getTabNameView().getText().toString());
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        page.recyclerView.getChildAt(0).performClick();

        List<HVEEffectLane> lanes = activity.editor.m().l();
        // The tap only starts the download, so the test polls until an effect lane exists and
        // holds an effect.
        EditorTestSupport.await(500, () -> !lanes.isEmpty() && !lanes.get(0).e.isEmpty());
        assertEquals(HVEEffectLane.HVEEffectLaneType.EFFECT, lanes.get(0).laneType);
        HVEEffect effect = lanes.get(0).e.get(0);
        assertTrue(effect instanceof ScriptEffect);
        assertEquals("e1", effect.descriptor.contentId);
        // The effect runs from 1000 to 3000, so its end is not start plus a fixed length.
        assertEquals(1000L, effect.getStartTime());
        assertEquals(3000L, effect.getEndTime());

        // A second tap on the chosen effect takes it off; undo puts it back, and undoes the add.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        page.recyclerView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lanes.get(0).e.isEmpty());
        activity.playControlView.h.performClick();
        assertEquals(1000L, lanes.get(0).e.get(0).getStartTime());
        activity.playControlView.h.performClick();
        assertTrue(lanes.get(0).e.isEmpty());
    }

    @Test
    public void aTappedEffectRunsTheScriptItsConfigNames() throws Exception {
        AppRunner.goOnline();
        server.start();
        EditorTestSupport.serveColumns(server, EffectPanelFragment.EFFECT_COLUMN, EditorTestSupport.content("col-hot", "hot"));
        MaterialsCutContent material = EditorTestSupport.content("e1", "shake");
        // This archive holds config.json and the main.lua it names. The script sets the global
        // shaken, which is asserted on below.
        EditorTestSupport.serveFile(server, material, "/effects/e1.zip", EditorTestSupport.zipped(
                "config.json", "{\"effectType\":\"script\",\"resourceConfigs\":[{\"type\":\"script\",\"path\":\"main.lua\"}]}"
                        .getBytes(StandardCharsets.UTF_8),
                "main.lua", "shaken = true".getBytes(StandardCharsets.UTF_8)));
        // The column's page listing is served separately from the archive, since serveFile is used
        // here in place of serveMaterial.
        EditorTestSupport.servePage(server, material);
        controller = EditorTestSupport.openOnAPicture("e.png");
        VideoClipsActivity activity = controller.get();
        EffectItemFragment page = openTheFirstPage(activity);
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        page.recyclerView.getChildAt(0).performClick();

        List<HVEEffectLane> lanes = activity.editor.m().l();
        EditorTestSupport.await(500, () -> !lanes.isEmpty() && !lanes.get(0).e.isEmpty());
        ScriptEffect effect = (ScriptEffect) lanes.get(0).e.get(0);
        // as its first drawn frame does
        effect.initScriptRunner();
        // A true global shaken shows that the runner loaded and ran main.lua from the downloaded
        // archive.
        assertTrue(effect.runner.globals.get("shaken").toboolean());
    }

    @Test
    public void aColumnShowsEachServedEffectOnceHoweverOftenItsPageArrives() throws Exception {
        AppRunner.goOnline();
        server.start();
        serveAColumnWithAnEffect();
        controller = EditorTestSupport.openOnAPicture("e.png");
        VideoClipsActivity activity = controller.get();
        EffectItemFragment page = openTheFirstPage(activity);
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        // The first page comes again, as the page fetch can deliver one page up to three times.
        int[] deliveries = {0};
        // The counter is a one-element array because the lambda can only capture effectively final
        // locals.
        page.v.listData.observeForever(contents -> deliveries[0]++);
        // Asks again for page 0 of the column, which the page has already shown once.
        page.v.f.loadContentPage(page.w, 0);
        // A count above 1 means at least one repeat delivery has reached the observer.
        EditorTestSupport.await(500, () -> deliveries[0] > 1);
        // Both stay at 1 after the repeated page, so the repeat added no second entry.
        assertEquals(1, page.x.size());
        assertEquals(1, page.y);
    }

    @Test
    public void aPageThatFailedShowsItsErrorAndATapAsksForItAgain() throws Exception {
        AppRunner.goOnline();
        server.start();
        // Only the columns are served at first, so the first page request fails.
        EditorTestSupport.serveColumns(server, EffectPanelFragment.EFFECT_COLUMN, EditorTestSupport.content("col-hot", "hot"));
        controller = EditorTestSupport.openOnAPicture("e.png");
        VideoClipsActivity activity = controller.get();
        EffectItemFragment page = openTheFirstPage(activity);
        // the column's page isn't served yet
        EditorTestSupport.await(500, () -> page.q.getVisibility() == View.VISIBLE);

        serveAColumnWithAnEffect();
        // The tap hides the error view at once, before the retried page arrives.
        page.q.performClick();
        assertEquals(View.GONE, page.q.getVisibility());
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        // After the retry, the list holds the served material e1, and the other view checked below
        // is hidden too.
        assertEquals("e1", page.x.get(0).c);
        assertEquals(View.GONE, page.s.getVisibility());
    }
}
