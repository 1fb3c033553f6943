/*
 * Checks the transition panel on the first lane. A tap on a transition row adds one effect, and
 * the duration bar changes that effect. Clicks on the play bar's h then step the changes back,
 * newest first. The second test shows row 0 removing the effect and h restoring it. Both tests
 * read lane state through EditorHolder.Holder.INSTANCE and keep their ActivityController in a
 * field so the @After method can close it.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.lane.Lane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.filter.FilterPanelFragmentTest;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.EditorMenu;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.adjust.ZoomTransitionEffect;
import jc.EditorHolder;

/** The transition panel: a transition goes between the selected clip and the next, through the undo history. */
@RunWith(RobolectricTestRunner.class)
public class TransitionPanelFragmentTest {
    /**
     * Held in a field rather than a local so close() can release the activity after each test.
     */
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void aTransitionGoesBetweenTheClipAndTheNextAndUndoTakesItOff() throws Exception {
        controller = FilterPanelFragmentTest.openPanel(2, EditorMenu.MENU_TRANSITION, "zoom");
        VideoClipsActivity activity = controller.get();
        TransitionPanelFragment panel = (TransitionPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        // Running 100 ms of posted main-looper work lets the list lay out its rows; before that,
        // findViewHolderForAdapterPosition can return null and the click below would throw.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        // Position 1 is the row after row 0, the row the second test uses to remove a transition.
        panel.transitionList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        assertEquals(1, lane.effects.size());
        HVEEffect transition = (HVEEffect) lane.effects.get(0);
        assertTrue(transition instanceof ZoomTransitionEffect);
        assertEquals(HVEEffect.HVEEffectType.TRANSITION, transition.g);
        assertEquals(1, transition.getToIndex());
        assertSame(transition, activity.p.getSelectedEffect());
        // These numbers agree with a default length of 500 ms: a_6 of the second asset drops from
        // 3000, the value undo later restores, to 2500, and the offset read here is -500.
        assertEquals(-500L, EditorViewModel.getEffectOffset(0, "from", false));
        assertEquals(2500L, lane.assets.get(1).a_6);

        // The bar's release gives the chosen transition its duration: half the bar is 1 s.
        SeekBar.OnSeekBarChangeListener bar = shadowOf((SeekBar) panel.durationBar).getOnSeekBarChangeListener();
        bar.onProgressChanged(panel.durationBar, 50, true);
        bar.onStopTrackingTouch(panel.durationBar);
        assertEquals(1000L, ((HVEEffect) lane.effects.get(0)).getDuration());
        // With 1000 ms the second asset's a_6 drops to 3000 - 1000 = 2000, the same rule as with
        // the 500 ms default.
        assertEquals(2000L, lane.assets.get(1).a_6);

        // Each click on h is expected to revert one step, newest first: this one brings back the
        // 500 ms duration, and the next removes the transition and returns a_6 to 3000.
        activity.playControlView.h.performClick();
        assertEquals(500L, ((HVEEffect) lane.effects.get(0)).getDuration());
        activity.playControlView.h.performClick();
        assertEquals(0, lane.effects.size());
        assertEquals(3000L, lane.assets.get(1).a_6);
    }

    @Test
    public void theNoneRowTakesTheGapsTransitionOffAndUndoPutsItBack() throws Exception {
        controller = FilterPanelFragmentTest.openPanel(2, EditorMenu.MENU_TRANSITION, "zoom");
        VideoClipsActivity activity = controller.get();
        TransitionPanelFragment panel = (TransitionPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        panel.transitionList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Lane lane = EditorHolder.Holder.INSTANCE.getFirstLane();
        assertEquals(1, lane.effects.size());

        // Draining the looper after the first tap lets the list rebind its rows before row 0 is
        // looked up and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        panel.transitionList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, lane.effects.size());
        assertEquals(3000L, lane.assets.get(1).a_6);
        // One click on h is expected to bring the transition back, with a_6 again at 3000 - 500 =
        // 2500.
        activity.playControlView.h.performClick();
        assertEquals(1, lane.effects.size());
        assertEquals(2500L, lane.assets.get(1).a_6);
    }
}
