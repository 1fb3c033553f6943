/*
 * Robolectric test of the animation panel reached from the editor's menu. Before each test the app
 * is put online, a local ServiceServer is started and the editor is opened on one picture. After
 * each test the controller is closed first and the server is stopped next. The test serves two tab
 * columns and one zipped animation, then taps the animation, changes its duration with the bar,
 * and expects the play control's h button to remove it again.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.animation.videoanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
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

/** The animation panel: enter/leave tabs and their animations come from the material service; a tapped one is downloaded and put on the clip. */
@RunWith(RobolectricTestRunner.class)
public class AnimationPanelFragmentTest {
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openTheEditorOnAPicture() throws Exception {
        AppRunner.goOnline();
        server.start();
        controller = EditorTestSupport.openOnAPicture("a.png");
        activity = controller.get();
    }

    @After
    public void close() {
        controller.close();
        server.stop();
    }

    /**
     * Serves two columns under the panel's column key, plus material a1 whose zip at
     * /animations/a1.zip holds fade.json with the two bytes {}.
     */
    private void serveTabsWithAnAnimation() throws Exception {
        EditorTestSupport.serveColumns(server, AnimationPanelFragment.ANIMATION_COLUMN,
                EditorTestSupport.content("col-in", "in"), EditorTestSupport.content("col-out", "out"));
        EditorTestSupport.serveMaterial(server, EditorTestSupport.content("a1", "fade"), "/animations/a1.zip", "fade.json", new byte[] {'{', '}'});
    }

    @Test
    public void aTappedAnimationIsDownloadedAndPutOnTheClipAsItsEnterAnimationAndUndoTakesItBack() throws Exception {
        serveTabsWithAnAnimation();
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_animation);
        AnimationPanelFragment panel = (AnimationPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // Polls, with a limit of 500, until the list has more than one child, because the contents
        // arrive from the server asynchronously.
        EditorTestSupport.await(500, () -> panel.recyclerView.getChildCount() > 1);
        assertEquals(2, panel.tabLayout.tabs.size());
        assertEquals("a1", panel.shownContents.get(1).c);
        // This wait is expected to time out. A short pause followed by the exact size check proves
        // that no third entry arrives late.
        EditorTestSupport.await(50, () -> panel.shownContents.size() > 2);
        assertEquals(2, panel.shownContents.size());

        panel.recyclerView.getChildAt(1).performClick();
        HVEAsset clip = panel.F;
        // The effect is applied asynchronously after the download, so the test polls until the
        // clip's ANIMATION list is no longer empty.
        EditorTestSupport.await(500, () -> !clip.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
        List<HVEEffect> animations = clip.D(HVEEffect.HVEEffectType.ANIMATION);
        assertEquals(1, animations.size());
        assertEquals("enter_animation", animations.get(0).H("animation_type"));
        // The expected length is the smaller of 500 and b_4 minus a_6; with a difference of 3000
        // that gives 500.
        assertEquals(Math.min(500L, clip.b_4 - clip.a_6), animations.get(0).getDuration());
        // The zip is expected to be unpacked under the effect's descriptor path, where fade.json
        // must exist as a file.
        assertTrue(new File(animations.get(0).descriptor.path, "fade.json").isFile());
        assertEquals(1, panel.selectedPosition);

        // The bar's release gives it the bar's duration: 1 s.
        panel.durationBar.seekBar.setProgress(9);
        // Worked number: progress 9 is shown as 1.0s, and the release below is expected to set a
        // duration of 1000.
        assertEquals("1.0s", panel.durationBar.getProgress());
        shadowOf(panel.durationBar.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(panel.durationBar.seekBar);
        EditorTestSupport.await(500, () -> clip.D(HVEEffect.HVEEffectType.ANIMATION).get(0).getDuration() == 1000L);
        assertEquals(1000L, clip.D(HVEEffect.HVEEffectType.ANIMATION).get(0).getDuration());

        activity.playControlView.h.performClick();
        assertTrue(clip.D(HVEEffect.HVEEffectType.ANIMATION).isEmpty());
    }
}
