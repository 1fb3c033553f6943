/*
 * Runs the mask panel against a local ServiceServer that serves mask materials. Before each test
 * the server starts, the cached MaterialsRepository.instance is cleared so no repository from an
 * earlier test is reused, and the editor opens on a picture. Each test serves one mask and waits
 * for the list to show it before clicking. It then checks the clip's MASK effects: adding one,
 * feather and invert with undo, reuse on a second pick, removal through the none item, moving the
 * centre by touch, and the aspect a frame sets.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.materials.network.response.MaterialsCutContent;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.preview.view.MaskEffectContainerView;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.adjust.MaskEffect;
import app.media3.FrameInfo2;
import app.ui.materials.MaterialsRepository;
import localserver.ServiceServer;

/** The mask panel: a mask of the material service goes on the clip, its feather and invert are set and undone. */
@RunWith(RobolectricTestRunner.class)
public class MaskEffectFragmentTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server.
     */
    private final ServiceServer server = new ServiceServer();
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openOnAPicture() throws Exception {
        AppRunner.goOnline();
        server.start();
        MaterialsRepository.instance = null;
        controller = EditorTestSupport.openOnAPicture("p.png");
        activity = controller.get();
    }

    @After
    public void close() {
        // Runs after each test even when it fails, so the server is stopped every time.
        controller.close();
        server.stop();
    }

    @Test
    public void aMaskFromTheListGoesOnTheClipItsFeatherAndInvertAreUndoneAndItIsReusedWhenChosenAgain() throws Exception {
        MaterialsCutContent mask = EditorTestSupport.content("m1", "RectangleMask");
        mask.type = 17;
        // The served material is named m1, which the effect's descriptor path must end with below.
        EditorTestSupport.serveMaterial(server, mask, "/masks/m1.zip", "mask.png", new byte[] {1, 2, 3});

        MenuFragmentTest.clickMenu(activity, R.string.menu_mask);
        MaskEffectFragment panel =
                (MaskEffectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // The list fills in after a load from the server, so the test waits, bounded by 1000, for
        // one row rather than asserting at once.
        EditorTestSupport.await(1000, () -> panel.maskList.getChildCount() == 1);
        panel.maskList.getChildAt(0).performClick();
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        // The mask is applied after the click returns, so the test waits for the clip to report
        // one.
        EditorTestSupport.await(1000, () -> !clip.D(HVEEffect.HVEEffectType.MASK).isEmpty());
        List<HVEEffect> masks = clip.D(HVEEffect.HVEEffectType.MASK);
        assertEquals(1, masks.size());
        MaskEffect effect = (MaskEffect) masks.get(0);
        assertEquals("RectangleMask", effect.descriptor.name);
        assertEquals("m1", new File(effect.descriptor.path).getName());

        // Progress 40 is expected to read back as DIFF 0.4, the progress over 100.
        panel.featherBar.setProgress(40);
        panel.invertButton.performClick();
        assertEquals(0.4F, effect.D("DIFF"), 1e-6F);
        assertEquals(1.0F, effect.D("INVERT"), 0F);
        // Undo is expected to revert only the last step, the invert, so INVERT goes back to 0
        // while DIFF stays 0.4.
        activity.playControlView.h.performClick();
        assertEquals(0.0F, effect.D("INVERT"), 0F);
        assertEquals(0.4F, effect.D("DIFF"), 1e-6F);

        // The same mask again: the clip keeps one mask, the one it had, with its feather.
        panel.maskList.getChildAt(0).performClick();
        // One element equal to the first effect: no second mask was added and the feather set
        // above is kept.
        assertEquals(List.of(effect), clip.D(HVEEffect.HVEEffectType.MASK));

        panel.closeView.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container));
    }

    @Test
    public void theNoneItemTakesTheMaskOff() throws Exception {
        MaterialsCutContent mask = EditorTestSupport.content("m3", "RectangleMask");
        mask.type = 17;
        EditorTestSupport.serveMaterial(server, mask, "/masks/m3.zip", "mask.png", new byte[] {1, 2, 3});
        MenuFragmentTest.clickMenu(activity, R.string.menu_mask);
        MaskEffectFragment panel =
                (MaskEffectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(1000, () -> panel.maskList.getChildCount() == 1);
        panel.maskList.getChildAt(0).performClick();
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        EditorTestSupport.await(1000, () -> !clip.D(HVEEffect.HVEEffectType.MASK).isEmpty());
        // While a mask is on, the none item must not be selected.
        assertEquals(false, panel.noneView.isSelected());

        panel.noneView.performClick();
        // An empty list: the none item removes the mask from the clip, and the item becomes
        // selected.
        assertEquals(List.of(), clip.D(HVEEffect.HVEEffectType.MASK));
        assertEquals(true, panel.noneView.isSelected());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aFingerOnThePreviewMovesTheMasksCentre() throws Exception {
        MaterialsCutContent mask = EditorTestSupport.content("m2", "MASKEFFCT_CIRCLE");
        mask.type = 17;
        EditorTestSupport.serveMaterial(server, mask, "/masks/m2.zip", "mask.png", new byte[] {1, 2, 3});
        MenuFragmentTest.clickMenu(activity, R.string.menu_mask);
        MaskEffectFragment panel =
                (MaskEffectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(1000, () -> panel.maskList.getChildCount() == 1);
        panel.maskList.getChildAt(0).performClick();
        EditorTestSupport.await(1000, () -> panel.maskViewModel.currentMaskEffect != null);
        HVEEffect effect = panel.maskViewModel.currentMaskEffect;

        // A quarter of the preview's width to the right, a tenth of its height up.
        MaskEffectContainerView view = panel.maskView;
        EditorTestSupport.await(100, () -> view.getHeight() > 0);
        float w = view.getWidth();
        float h = view.getHeight();
        // The drag starts at the centre and ends at three quarters of the width and two fifths of
        // the height.
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, w / 2, h / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, MotionEvent.ACTION_MOVE, w * 3 / 4, h * 2 / 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0L, 20L, MotionEvent.ACTION_UP, w * 3 / 4, h * 2 / 5, 0));
        // Shares of the full size: w/4 to the right reads back as CENTERX 0.25, and h/10 up reads
        // back as CENTERY -0.1, so moving up lowers CENTERY.
        assertEquals(0.25F, effect.D("CENTERX"), 0.01F);
        assertEquals(-0.1F, effect.D("CENTERY"), 0.01F);
    }

    @Test
    public void aFrameSetsTheAspectOfAMaskThatShipsItsScriptConfig() throws Exception {
        MaterialsCutContent mask = EditorTestSupport.content("m4", "MASKEFFCT_CIRCLE");
        mask.type = 17;
        // Unlike serveMaterial, the zip is built here with a config.json naming one script
        // resource, mask.lua, and servePage is called on its own for the list.
        EditorTestSupport.serveFile(server, mask, "/masks/m4.zip", EditorTestSupport.zipped("config.json",
                "{\"resourceConfigs\":[{\"type\":\"script\",\"path\":\"mask.lua\"}]}".getBytes("UTF-8"),
                "mask.lua", new byte[0]));
        EditorTestSupport.servePage(server, mask);
        MenuFragmentTest.clickMenu(activity, R.string.menu_mask);
        MaskEffectFragment panel =
                (MaskEffectFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        EditorTestSupport.await(1000, () -> panel.maskList.getChildCount() == 1);
        panel.maskList.getChildAt(0).performClick();
        EditorTestSupport.await(1000, () -> panel.maskViewModel.currentMaskEffect != null);
        HVEEffect effect = panel.maskViewModel.currentMaskEffect;

        // as a drawn frame of 1920 by 1080 does
        FrameInfo2 frame = new FrameInfo2();
        frame.width = 1920;
        frame.height = 1080;
        // update at time 0 with this frame is expected to set ASPECT to width over height, 1920 /
        // 1080, about 1.7778.
        effect.update(0L, frame);
        assertEquals(1920F / 1080F, effect.D("ASPECT"), 1e-4F);
    }
}
