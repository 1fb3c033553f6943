/*
 * Robolectric tests for the sticker panel, backed by a local ServiceServer, covering a successful
 * pick and two retry paths. Before each test the app goes online, the server starts and the editor
 * opens on s.png; after each test both are closed. serveAColumnWithASticker registers one column
 * and one zipped sticker. Whether it runs before or after the panel's first load decides the path:
 * served first, the lists fill; served later, the panel or its page shows an error, and a tap on
 * that error must ask again and succeed.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        controller = EditorTestSupport.openOnAPicture("s.png");
        activity = controller.get();
    }

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /**
     * Serves the single column cute plus a sticker with id s1 and type 4, zipped with a three-byte
     * star.png.
     */
    private void serveAColumnWithASticker() throws Exception {
        EditorTestSupport.serveColumns(server, StickerPanelFragment.STICKER_COLUMN, EditorTestSupport.content("col-cute", "cute"));
        MaterialsCutContent sticker = EditorTestSupport.content("s1", "star");
        sticker.type = 4;
        EditorTestSupport.serveMaterial(server, sticker, "/stickers/s1.zip", "star.png", new byte[] {1, 2, 3});
    }

    @Test
    public void aTappedStickerIsDownloadedAndPutOnAStickerLaneAtThePlayPositionAndUndoTakesItBack() throws Exception {
        serveAColumnWithASticker();
        // The sticker added below is expected to have a_6 equal to this 1000L.
        activity.p.x(1000L);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_sticker);
        StickerPanelFragment panel = (StickerPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // Child fragments appear only once the columns arrive, and the first one is cast to the
        // StickerItemFragment page for the cute column.
        EditorTestSupport.await(500, () -> panel.getChildFragmentManager().getFragments().size() > 0);
        assertEquals("cute", panel.tabLayout.getTabAt(0).getText().toString());
        StickerItemFragment page = (StickerItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        assertEquals("s1", page.x.get(0).c);

        page.recyclerView.getChildAt(0).performClick();
        // lanes is fetched once and then re-read by the wait, so the wait ends only if that same
        // list object gains the lane.
        List<StickerLane> lanes = activity.editor.m().o();
        EditorTestSupport.await(500, () -> !lanes.isEmpty() && !lanes.get(0).assets.isEmpty());
        HVEAsset sticker = (HVEAsset) lanes.get(0).assets.get(0);
        assertEquals(HVEAsset.HVEAssetType.STICKER, sticker.getType());
        // A sticker added after x(1000L) must have a_6 of 1000L and b_4 of 4000L, and star.png
        // must be unpacked as a file under the asset's h.
        assertEquals(1000L, sticker.a_6);
        assertEquals(4000L, sticker.b_4);
        assertTrue(new File(sticker.h, "star.png").isFile());

        // After this click the lane that held the sticker must be empty.
        activity.playControlView.h.performClick();
        assertTrue(lanes.get(0).assets.isEmpty());
    }

    @Test
    public void itsErrorAsksForTheColumnsAgainWhenTapped() throws Exception {
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_sticker);
        StickerPanelFragment panel = (StickerPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // the service has no columns yet: the panel shows its error
        EditorTestSupport.await(500, () -> panel.errorLayout.getVisibility() == android.view.View.VISIBLE);
        // The columns are served only after the error is showing, so the tap on errorLayout must
        // send a fresh request for the cute tab to appear.
        serveAColumnWithASticker();
        panel.errorLayout.performClick();
        EditorTestSupport.await(500, () -> panel.getChildFragmentManager().getFragments().size() > 0);
        // Once the tab arrives, errorLayout must be GONE.
        assertEquals(android.view.View.GONE, panel.errorLayout.getVisibility());
        assertEquals("cute", panel.tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void aPageThatFailedShowsItsErrorAndATapAsksForItAgain() throws Exception {
        // Only the columns are served, so the page gets created but its own list request finds no
        // material.
        EditorTestSupport.serveColumns(server, StickerPanelFragment.STICKER_COLUMN, EditorTestSupport.content("col-cute", "cute"));
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_sticker);
        StickerPanelFragment panel = (StickerPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(500, () -> panel.getChildFragmentManager().getFragments().size() > 0);
        StickerItemFragment page = (StickerItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        // the column's page isn't served yet
        EditorTestSupport.await(500, () -> page.q.getVisibility() == android.view.View.VISIBLE);
        // The page's text r must equal the localized result_illegal string.
        assertEquals(activity.getString(R.string.result_illegal), page.r.getText().toString());

        serveAColumnWithASticker();
        // The assert right after the tap runs before any wait, so q must become GONE synchronously
        // on the click. The list then fills from the material served just before.
        page.q.performClick();
        assertEquals(android.view.View.GONE, page.q.getVisibility());
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 0);
        assertEquals("s1", page.x.get(0).c);
    }
}
