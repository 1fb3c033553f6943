/*
 * Robolectric tests of the adjust panel on the clip of one generated picture. openOnAPicture opens
 * the editor, passes the first clip to the editor before clicking the adjust menu, and returns the
 * panel from the panel container. The tests move the bar, switch parameters through the list's
 * children and use the play control's undo button, and check the clip's effect list and parameter
 * values.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.adjust.ShaderAdjustEffect;

/** The adjust panel: a chosen parameter's bar puts an adjust effect on the clip and changes it, through the undo history. */
@RunWith(RobolectricTestRunner.class)
public class FilterAdjustPanelViewTest {
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    /** opens the adjust panel on the picture's clip */
    private FilterAdjustPanelView openOnAPicture(String name) throws Exception {
        controller = EditorTestSupport.openOnAPicture(name);
        VideoClipsActivity activity = controller.get();
        // This runs before the menu click, so the panel opens with the first clip already passed
        // in.
        activity.p.M(((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0)).l);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_adjust);
        return (FilterAdjustPanelView) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
    }

    @Test
    public void theBarSetsTheChosenParameterOfTheClipsAdjustEffectAndUndoTakesItBack() throws Exception {
        FilterAdjustPanelView panel = openOnAPicture("a.png");
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);

        // The pairs asserted in this file fit a bar centred at 50 for brightness and contrast,
        // where (80 − 50) / 50 = 0.6, and a plain 0 to 100 bar for vignette, where 40 / 100 = 0.4.
        panel.q.setProgress(80);
        // The first bar move adds one adjust effect to the clip, and later moves change that same
        // effect.
        assertEquals(1, clip.i.size());
        HVEEffect effect = clip.i.get(0);
        assertTrue(effect instanceof ShaderAdjustEffect);
        assertEquals(HVEEffect.HVEEffectType.ADJUST, effect.g);
        assertEquals(0.6F, effect.D(ShaderAdjustEffect.BRIGHTNESS), 1e-6F);

        panel.list.getChildAt(11).performClick();
        // The vignette has not been set yet, so choosing it shows the bar at 0.
        assertEquals(0, panel.q.getProgress());
        panel.q.setProgress(40);
        assertEquals(0.4F, effect.D(ShaderAdjustEffect.VIGNETTE), 1e-6F);
        panel.list.getChildAt(1).performClick();
        // Going back to the first parameter brings its 80 back onto the bar.
        assertEquals(80, panel.q.getProgress());

        // The first undo takes back only the vignette change. The second removes the effect that
        // the first bar move added.
        controller.get().playControlView.h.performClick();
        assertEquals(0.0F, effect.D(ShaderAdjustEffect.VIGNETTE), 0.0F);
        assertEquals(0.6F, effect.D(ShaderAdjustEffect.BRIGHTNESS), 1e-6F);
        controller.get().playControlView.h.performClick();
        assertEquals(0, clip.i.size());
    }

    @Test
    public void choosingAParameterLeavesItsLevelOffTheBarsStepsAsItIs() throws Exception {
        FilterAdjustPanelView panel = openOnAPicture("b.png");
        HVEAsset clip = (HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0);
        panel.q.setProgress(80);
        HVEEffect effect = clip.i.get(0);
        // The contrast is set straight on the effect to a value that no bar step gives.
        effect.N(0.123F, ShaderAdjustEffect.CONTRAST);

        panel.list.getChildAt(2).performClick();
        // On the centred bar, 50 + 0.123 × 50 = 56.15 shows as 56, while the stored 0.123 stays
        // unrounded.
        assertEquals(56, panel.q.getProgress());
        assertEquals(0.123F, effect.D(ShaderAdjustEffect.CONTRAST), 0.0F);
    }
}
