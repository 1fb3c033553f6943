/*
 * Checks the text template panel against a local ServiceServer. setUp goes online, starts the
 * server, clears MaterialsRepository.instance and opens the editor on a picture. tearDown closes
 * the activity and stops the server. serve() publishes one column and one template of type 19, the
 * template with a zip holding config.json. One test downloads the template by tapping it and
 * checks the word asset it adds. The other opens the panel before anything is served, sees the
 * error, then serves and taps the error to load again.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.materials.MaterialsRepository;
import localserver.ServiceServer;

/** The text template panel: columns and templates from the material service; a downloaded template goes onto the timeline. */
@RunWith(RobolectricTestRunner.class)
public class TextTemplatePanelFragmentTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own server.
     */
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void setUp() throws Exception {
        AppRunner.goOnline();
        server.start();
        // Nulling the static instance before the activity opens keeps a repository from an earlier
        // test from being reused against this test's server.
        MaterialsRepository.instance = null;
        controller = EditorTestSupport.openOnAPicture("tt.png");
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        controller.close();
        server.stop();
    }

    /**
     * Must run before the panel requests its data; the error test depends on calling it only after
     * the panel has already failed once.
     */
    private void serve() throws Exception {
        MaterialsCutContent template = EditorTestSupport.content("t1", "bubble");
        template.type = 19;
        // The zip served for the template contains a single config.json with an empty JSON object.
        EditorTestSupport.serveMaterial(server, template, "/templates/t1.zip", "config.json", "{}".getBytes("UTF-8"));

        MaterialsCutContent column = EditorTestSupport.content("tt-basic", "basic");
        column.type = 19;
        column.contentName = "basic";
        column.contentId = "tt-basic";
        // Registered under the panel's own TEMPLATE_COLUMN_ID, so this is the id the panel's
        // request must match.
        EditorTestSupport.serveColumns(server, TextTemplatePanelFragment.TEMPLATE_COLUMN_ID, column);
    }

    @Test
    public void aDownloadedTemplateIsChosenAndAddedAtThePlayPosition() throws Exception {
        serve();
        // The 500 passed to activity.p.x is the value later expected as the asset's a_6.
        activity.p.x(500L);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_text_template);
        TextTemplatePanelFragment panel = (TextTemplatePanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.video_panel_container);
        // Columns and templates arrive asynchronously from the server, so this waits up to 1000 ms
        // until the first page exists and its list has bound at least one row.
        EditorTestSupport.await(1000, () -> panel.getChildFragmentManager().getFragments().size() > 0
                && ((TextTemplateItemFragment) panel.getChildFragmentManager().getFragments().get(0)).recyclerView.getChildCount() > 0);
        assertEquals("basic", panel.contentList.get(0).contentName);
        // each column a tab, the first one chosen
        assertEquals(1, panel.tabLayout.tabs.size());
        assertEquals("basic", panel.tabLayout.selected.text);
        TextTemplateItemFragment page = (TextTemplateItemFragment) panel.getChildFragmentManager().getFragments().get(0);
        assertEquals("bubble", page.templates.get(0).b);

        // Tapping the first row starts the download. The wait ends once o() holds a lane, and by
        // then config.json must be unpacked under the template's e path.
        page.recyclerView.getChildAt(0).performClick();
        EditorTestSupport.await(1000, () -> !EditorViewModel.getTimeLine().o().isEmpty());
        assertTrue(new File(page.templates.get(0).e, "config.json").isFile());
        assertEquals(1, EditorViewModel.getTimeLine().o().get(0).assets.size());
        HVEWordAsset asset = (HVEWordAsset) EditorViewModel.getTimeLine().o().get(0).assets.get(0);
        assertEquals(HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE, asset.P);
        // The asset points back at the download: payload is the same e path and target is the
        // template id "t1".
        assertEquals(page.templates.get(0).e, asset.S.payload);
        assertEquals("t1", asset.S.target);
        assertEquals(500L, asset.a_6);
        // The new asset is also what activity.p.h() returns afterwards.
        assertEquals(asset, activity.p.h());
    }

    @Test
    public void itsErrorAsksForTheColumnsAgainWhenTapped() throws Exception {
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_text_template);
        TextTemplatePanelFragment panel = (TextTemplatePanelFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.video_panel_container);
        // the service has no columns yet: the panel shows its error
        EditorTestSupport.await(1000, () -> panel.errorText.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, panel.errorText.getVisibility());
        serve();
        // Tapping the error after serve() makes the panel ask for columns again; the wait holds
        // until the single tab appears.
        panel.errorText.performClick();
        EditorTestSupport.await(1000, () -> panel.tabLayout.tabs.size() == 1);
        assertEquals("basic", panel.tabLayout.selected.text);
        // Once the columns load, the error is no longer visible.
        assertTrue(panel.errorText.getVisibility() != android.view.View.VISIBLE);
    }
}
