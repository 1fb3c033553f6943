/*
 * Robolectric tests that open the sticker animation panel against a local ServiceServer and check
 * that a picked leave animation lands on a sticker. pickALeaveAnimation runs the shared setup in a
 * fixed order: go online, start the server, serve two columns and one zipped material, open the
 * editor on a picture, append a sticker from 0 to 2000, pass its l to activity.p.M, open the panel
 * from the menu, switch to the second tab, tap an item, and wait for an ANIMATION effect. The
 * tests and close share the fields server, controller and panel, and close shuts both down after
 * each test.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.sticker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.log.LaneUtils;
import localserver.ServiceServer;

/** The sticker animation panel from the menu: a tapped animation is downloaded and put on the selected sticker. */
@RunWith(RobolectricTestRunner.class)
public class StickerAnimationPanelFragmentTest {
    /**
     * The server is not started here but inside pickALeaveAnimation.
     */
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private StickerAnimationPanelFragment panel;

    /**
     * controller is set only in pickALeaveAnimation, so close relies on every test calling it
     * first; otherwise controller.close() throws a NullPointerException.
     */
    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /** opens the panel on a sticker over the picture and taps the leave tab's animation */
    private HVEAsset pickALeaveAnimation(String name) throws Exception {
        AppRunner.goOnline();
        server.start();
        // Two columns, in and out, give the panel its two tabs. The single material is a zip
        // holding spin.json, whose two bytes form an empty JSON object.
        EditorTestSupport.serveColumns(server, StickerAnimationPanelFragment.STICKER_ANIMATION_COLUMN,
                EditorTestSupport.content("col-in", "in"), EditorTestSupport.content("col-out", "out"));
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("sticker-spin", "spin"), "/sticker-animations/sticker-spin.zip", "spin.json", new byte[] {'{', '}'});
        controller = EditorTestSupport.openOnAPicture(name);
        VideoClipsActivity activity = controller.get();
        // The sticker spans 0 to 2000 on the first sticker lane, and its file path uses the given
        // name, sa.png or sb.png.
        HVEAsset sticker = LaneUtils.getStickerLane(activity.editor, 0L, 2000L).appendStickerAsset(0L, 2000L, activity.getCacheDir() + "/" + name);
        activity.p.M(sticker.l);
        shadowOf(Looper.getMainLooper()).idle();

        MenuFragmentTest.clickMenu(activity, R.string.video_menu_sticker_animation);
        panel = (StickerAnimationPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // Each wait polls up to 500 ms for more than one shown content. It is repeated after the
        // switch to the second tab so that tab's items are in before the tap.
        EditorTestSupport.await(500, () -> panel.shownContents.size() > 1);
        panel.tabLayout.selectTab(panel.tabLayout.tabs.get(1));
        EditorTestSupport.await(500, () -> panel.shownContents.size() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap is asynchronous, so the helper polls up to 500 ms before handing the sticker
        // back.
        panel.p.getChildAt(1).performClick();
        EditorTestSupport.await(500, () -> !sticker.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
        return sticker;
    }

    @Test
    public void aTappedAnimationBecomesTheSelectedStickersLeaveAnimationAndUndoTakesItBack() throws Exception {
        HVEAsset sticker = pickALeaveAnimation("sa.png");
        assertEquals(2, panel.tabLayout.tabs.size());
        List<HVEEffect> animations = sticker.D(HVEEffect.HVEEffectType.ANIMATION);
        // The first effect must be tagged leave_animation, name the tapped content sticker-spin
        // and last 500.
        assertEquals("leave_animation", animations.get(0).H("animation_type"));
        assertEquals("sticker-spin", animations.get(0).descriptor.contentId);
        assertEquals(500L, animations.get(0).getDuration());

        // After this click the sticker must have no ANIMATION effects left.
        controller.get().playControlView.h.performClick();
        assertTrue(sticker.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
    }

    @Test
    public void releasingTheDurationBarRightAfterATabSwitchKeepsTheStickersAnimation() throws Exception {
        HVEAsset sticker = pickALeaveAnimation("sb.png");

        // the enter tab's list is not in yet when the bar is let go
        panel.tabLayout.selectTab(panel.tabLayout.tabs.get(0));
        // onStopTrackingTouch is called straight after selectTab, with no idle or wait in between,
        // so the release happens while the enter tab's list is still missing. The sticker must
        // still hold sticker-spin afterwards.
        shadowOf(panel.q).getOnSeekBarChangeListener().onStopTrackingTouch(panel.q);
        assertEquals("sticker-spin", sticker.D(HVEEffect.HVEEffectType.ANIMATION).get(0).descriptor.contentId);
    }
}
