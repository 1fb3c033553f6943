/*
 * Robolectric test of the font list inside the style tab, with one zipped font served by a local
 * ServiceServer. It adds a text through EditTextMaterialsTest.addTextAndOpenTab with tab 0, which
 * must hold an EditTextStyleFragment, selects that fragment's second inner tab, taps the first
 * font and polls U0().n for the font id. It then advances the main looper 600 ms, taps defaultFont
 * and expects n to be empty, and finally expects the click on playControlView.h to bring the font
 * id back.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localserver.ServiceServer;

/** The style tab's fonts: a tapped font is downloaded and given to the text; "default" takes the system font back. */
@RunWith(RobolectricTestRunner.class)
public class EditTextStyleFontTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    @Test
    public void aTappedFontGoesOnTheTextAndDefaultTakesItOff() throws Exception {
        AppRunner.goOnline();
        server.start();
        // Only the id font-round is checked later, not the font bytes inside round.ttf.
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("font-round", "round"), "/fonts/font-round.zip", "round.ttf", new byte[] {0, 1, 0, 0});
        controller = EditorTestSupport.openOnAPicture("f.png");
        VideoClipsActivity activity = controller.get();
        HVEWordAsset text = EditTextMaterialsTest.addTextAndOpenTab(activity, 0);
        EditPanelFragment panel = (EditPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditTextStyleFragment style = (EditTextStyleFragment) panel.getChildFragmentManager().findFragmentById(R.id.edit_text_style_container);
        style.tabLayout.selectTab(style.tabs.get(1));
        EditorTestSupport.await(500, () -> style.fontList.getChildCount() > 0);
        // Selecting inner tab 1 must move viewPager to page 1.
        assertEquals(1, style.viewPager.getCurrentItem());

        style.fontList.getChildAt(0).performClick();
        EditorTestSupport.await(500, () -> "font-round".equals(text.U0().n));
        // selectedPosition must match the tapped child at index 0.
        assertEquals(0, style.fontAdapter.selectedPosition);

        // idleFor advances the looper clock by 600 ms and runs the work due in that span before
        // the default tap; a plain idle would run only work already due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        style.defaultFont.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text.U0().n);
        activity.playControlView.h.performClick();
        // The font id comes back, so the click reverses the default tap rather than the font pick.
        assertEquals("font-round", text.U0().n);
    }
}
