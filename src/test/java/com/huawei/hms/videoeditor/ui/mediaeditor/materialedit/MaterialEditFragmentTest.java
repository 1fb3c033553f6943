/*
 * Checks the frame layer in activity.l.m.frameLayout for a selected sticker or text. Selecting an
 * asset through EditorViewModel.M draws a frame there, and a click on that frame opens the
 * matching panel. Keyboard height changes hide or show the layer. Every test starts from a fresh
 * activity opened on one picture in @Before and closed in @After. The third test follows a
 * template text from its frame to the template panel, then through the input P back into the
 * asset's words.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.materialedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment.StickerAnimationPanelFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.texts.texttemplate.fragment.TextTemplatePanelFragment;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The edit frames over the preview: on a selected sticker or text, hidden under the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class MaterialEditFragmentTest {
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openOnAPicture() throws Exception {
        controller = EditorTestSupport.openOnAPicture("me.png");
        activity = controller.get();
    }

    @After
    public void close() {
        controller.close();
    }

    /**
     * The frame of the selected item is taken as the layer's first child; call it only after a
     * selection and an idle(), or getChildAt returns null.
     */
    private View frame() {
        return activity.l.m.frameLayout.getChildAt(0);
    }

    @Test
    public void aSelectedStickerIsFramedAndItsFrameOpensItsAnimations() {
        ClipAsset sticker = EditorViewModel.getTimeLine().e().appendStickerAsset(0L, 2000L, "s.png");
        // Selection goes through the view model by the asset's l; the idle() after it lets the
        // posted frame be added before frame() is read.
        activity.p.M(sticker.l);
        shadowOf(Looper.getMainLooper()).idle();
        frame().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container) instanceof StickerAnimationPanelFragment);

        activity.p.M("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.l.m.frameLayout.getChildCount());
    }

    @Test
    public void theFramesHideWhileTheKeyboardShowsTheInput() {
        ClipAsset sticker = EditorViewModel.getTimeLine().e().appendStickerAsset(0L, 2000L, "s.png");
        activity.p.M(sticker.l);
        shadowOf(Looper.getMainLooper()).idle();
        // The height goes 0 then 300. After the 300 call the activity is expected to hold 300 in
        // S, set R_2, show the input P and hide the frame layer; the return to 0 reverses each of
        // these.
        EditorTestSupport.keyboard(activity, 0);
        EditorTestSupport.keyboard(activity, 300);
        assertTrue(activity.R_2);
        assertEquals(300, activity.S);
        assertEquals(View.VISIBLE, activity.P.getVisibility());
        assertEquals(View.GONE, activity.l.m.frameLayout.getVisibility());
        EditorTestSupport.keyboard(activity, 0);
        assertFalse(activity.R_2);
        assertEquals(View.GONE, activity.P.getVisibility());
        assertEquals(View.VISIBLE, activity.l.m.frameLayout.getVisibility());
    }

    @Test
    public void aTemplateTextsFrameOpensTheTemplatesAndTheInputTypesItsWords() {
        HVEWordAsset template = EditorViewModel.getTimeLine().e().appendWordAsset(0L, 3000L, "Title");
        // Set before selection, so the frame is drawn for an asset that is already of template
        // type.
        template.P = HVEWordAsset.HVEWordAssetType.NORMAL_TEMPLATE;
        activity.p.M(template.l);
        shadowOf(Looper.getMainLooper()).idle();
        frame().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container) instanceof TextTemplatePanelFragment);
        // The words are also stored in the preferences file into_info under TEXT_TEMPLATE_HINT;
        // mode 0 is Context.MODE_PRIVATE.
        assertEquals("Title", activity.getSharedPreferences("into_info", 0).getString("TEXT_TEMPLATE_HINT", null));

        // The keyboard up over the template panel: the input shows the template's words.
        EditorTestSupport.keyboard(activity, 0);
        EditorTestSupport.keyboard(activity, 300);
        assertTrue(activity.p.templatePanelKeyboardUp);
        assertEquals("Title", activity.P.getText().toString());

        activity.P.setText("Hello");
        // idle() lets the text change reach the asset before its O list and its text field are
        // both read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", template.O.get(0));
        assertEquals("Hello", template.text);
    }
}
