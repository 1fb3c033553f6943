/*
 * Robolectric tests for the bubble and word-art tabs of the edit panel; before each test a local
 * ServiceServer is started and the editor opened on m.png. addTextAndOpenTab is also used by the
 * font and animation tests: it opens the text panel at time 0, types Hi, adds the text, selects
 * the tab at the given index and returns activity.p.h() as the word asset. tapTheFirstMaterial
 * finds the BaseTextMaterialsFragment in the style container, waits for its first row and taps it.
 * Each test serves its material before the tab opens, then polls the asset's Q or R for the
 * material id.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.ServiceServer;

/** The text's bubble and word-art tabs: a tapped material is downloaded and put on the selected text; undo takes it off. */
@RunWith(RobolectricTestRunner.class)
public class EditTextMaterialsTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openTheEditorOnAPicture() throws Exception {
        AppRunner.goOnline();
        server.start();
        controller = EditorTestSupport.openOnAPicture("m.png");
        activity = controller.get();
    }

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /** Adds a text and opens the tab given below it; returns the text. */
    static HVEWordAsset addTextAndOpenTab(VideoClipsActivity activity, int tab) {
        EditPanelFragment panel = EditPanelFragmentTest.openTextPanel(activity, 0L);
        EditPanelFragmentTest.type(panel, "Hi");
        panel.addButton.performClick();
        // The idle after selectTab lets the chosen tab's fragment attach before callers look it up
        // in edit_text_style_container.
        panel.tabLayout.selectTab(panel.tabs.get(tab));
        shadowOf(Looper.getMainLooper()).idle();
        return (HVEWordAsset) activity.p.h();
    }

    private BaseTextMaterialsFragment tapTheFirstMaterial() throws InterruptedException {
        EditPanelFragment panel = (EditPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        BaseTextMaterialsFragment page = (BaseTextMaterialsFragment) panel.getChildFragmentManager().findFragmentById(R.id.edit_text_style_container);
        // Polls up to 500 ms for a first row. The cast above fails if the selected tab's fragment
        // is not a BaseTextMaterialsFragment.
        EditorTestSupport.await(500, () -> page.materialList.getChildCount() > 0);
        page.materialList.getChildAt(0).performClick();
        return page;
    }

    @Test
    public void aTappedBubbleFramesTheText() throws Exception {
        // Served before the tab opens, so the tab's first load finds the material. The zip holds
        // bubble.json as an empty JSON object.
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("bubble-cloud", "cloud"), "/bubbles/b1.zip", "bubble.json", new byte[] {'{', '}'});
        HVEWordAsset text = addTextAndOpenTab(activity, 1);
        tapTheFirstMaterial();
        EditorTestSupport.await(500, () -> "bubble-cloud".equals(text.Q.target));
        // Q.payload must name a directory that holds the unpacked bubble.json.
        assertTrue(new File((String) text.Q.payload, "bubble.json").isFile());

        activity.playControlView.h.performClick();
        // TextUtils.isEmpty accepts either null or an empty string for Q.target after the click.
        assertTrue(TextUtils.isEmpty((String) text.Q.target));
    }

    @Test
    public void aTappedWordArtDrawsTheTextAndNoneTakesItOff() throws Exception {
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("word-art-gold", "gold"), "/flowers/f1.zip", "flower.json", new byte[] {'{', '}'});
        HVEWordAsset text = addTextAndOpenTab(activity, 2);
        BaseTextMaterialsFragment page = tapTheFirstMaterial();
        EditorTestSupport.await(500, () -> "word-art-gold".equals(text.R.target));
        // Picking word art must leave the bubble's Q.target empty.
        assertTrue(TextUtils.isEmpty((String) text.Q.target));

        // After none, R.payload must be exactly the empty string, not null.
        page.noneView.performClick();
        assertEquals("", text.R.payload);
    }
}
