/*
 * Robolectric tests for the text's animation tab, fed by a local ServiceServer. Both tests go
 * online, start the server, open the editor, and call EditTextMaterialsTest.addTextAndOpenTab with
 * tab 3 to add a text and reach the EditTextAnimateFragment in the edit panel's style container.
 * The first test serves three columns and a zipped material up front, then checks the text's U
 * after a tap and again after the click on playControlView.h. The second serves nothing at first,
 * so the tab shows its error; it then serves the columns and expects a tap on that error to load
 * three tabs. close relies on each test having set controller.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.ServiceServer;

/** The text's animation tab: enter/leave/loop tabs from the material service; a tapped animation is downloaded and put on the text. */
@RunWith(RobolectricTestRunner.class)
public class EditTextAnimateFragmentTest {
    /**
     * Each test starts the server itself; close stops it.
     */
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    @Test
    public void aTappedAnimationBecomesTheTextsEnterAnimationAndUndoTakesItBack() throws Exception {
        AppRunner.goOnline();
        server.start();
        // The three columns in, out and loop give the three tabs. The material zip holds fly.json,
        // an empty JSON object.
        EditorTestSupport.serveColumns(server, EditTextAnimateFragment.TEXT_ANIMATION_COLUMN, EditorTestSupport.content("col-in", "in"),
                EditorTestSupport.content("col-out", "out"), EditorTestSupport.content("col-loop", "loop"));
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("text-fly", "fly"), "/text-animations/text-fly.zip", "fly.json", new byte[] {'{', '}'});
        controller = EditorTestSupport.openOnAPicture("ta.png");
        VideoClipsActivity activity = controller.get();
        HVEWordAsset text = EditTextMaterialsTest.addTextAndOpenTab(activity, 3);
        EditPanelFragment panel = (EditPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditTextAnimateFragment page = (EditTextAnimateFragment) panel.getChildFragmentManager().findFragmentById(R.id.edit_text_style_container);
        // More than one child is needed because the tap below hits index 1.
        EditorTestSupport.await(500, () -> page.recyclerView.getChildCount() > 1);
        assertEquals(3, page.tabLayout.tabs.size());

        page.recyclerView.getChildAt(1).performClick();
        // The asserts run only after U is non-null or the 500 ms poll runs out.
        EditorTestSupport.await(500, () -> text.U != null);
        // U must be an ENTER animation naming text-fly and lasting 500, and its payload must be a
        // directory that holds the unpacked fly.json.
        assertEquals(TextAnimation.Type.ENTER, text.U.type);
        assertEquals("text-fly", text.U.params.target);
        assertEquals(500L, text.U.duration);
        assertTrue(new File((String) text.U.params.payload, "fly.json").isFile());

        // After this click the text must have no U at all.
        activity.playControlView.h.performClick();
        assertNull(text.U);
    }

    @Test
    public void aFailedTabListShowsTheErrorWhoseTapAsksAgain() throws Exception {
        AppRunner.goOnline();
        server.start();
        controller = EditorTestSupport.openOnAPicture("tb.png");
        VideoClipsActivity activity = controller.get();
        EditTextMaterialsTest.addTextAndOpenTab(activity, 3);
        EditPanelFragment panel = (EditPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditTextAnimateFragment page = (EditTextAnimateFragment) panel.getChildFragmentManager().findFragmentById(R.id.edit_text_style_container);
        // No columns are served yet, so the list request fails and errorLayout must become
        // visible.
        EditorTestSupport.await(500, () -> page.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.errorLayout.getVisibility());

        // The columns are served only now, so the tap on errorLayout must make a new request.
        // errorLayout must hide at once, and three tabs must follow within 500 ms.
        EditorTestSupport.serveColumns(server, EditTextAnimateFragment.TEXT_ANIMATION_COLUMN, EditorTestSupport.content("col-in", "in"),
                EditorTestSupport.content("col-out", "out"), EditorTestSupport.content("col-loop", "loop"));
        page.errorLayout.performClick();
        assertEquals(View.GONE, page.errorLayout.getVisibility());
        EditorTestSupport.await(500, () -> page.tabLayout.tabs.size() == 3);
        assertEquals(3, page.tabLayout.tabs.size());
    }
}
