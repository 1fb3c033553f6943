/*
 * Robolectric tests of EditTextStyleFragment on a text added at time 0 to an editor opened on
 * s.png; each test creates its own controller, which close releases. The first test taps preset
 * colour 6, sets the size bar to 120 and releases it, then clicks playControlView.h twice,
 * expecting the size back at 72 first and the colour back at its stored value second. The second
 * lays out the view pager at page 2, takes the ShadowColorHolder there and calls its bar's
 * listener by hand. It checks the text shown through editorViewModel.position, the pager's
 * scrolling flag and the shadow value on the asset.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The style of an added text: a colour and a size from WordStyleViewModel reach the word asset, and undo takes them back. */
@RunWith(RobolectricTestRunner.class)
public class EditTextStyleFragmentTest {
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void aColourAndASizeGoOnTheSelectedTextAndUndoTakesThemBack() throws Exception {
        controller = EditorTestSupport.openOnAPicture("s.png");
        VideoClipsActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        EditPanelFragment panel = EditPanelFragmentTest.openTextPanel(activity, 0L);
        EditPanelFragmentTest.type(panel, "Hi");
        panel.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HVEWordAsset asset = (HVEWordAsset) activity.p.h();
        EditTextStyleFragment style = (EditTextStyleFragment) panel.getChildFragmentManager()
                .findFragmentById(R.id.edit_text_style_container);
        // The colour is read before any change so the second click on playControlView.h can be
        // checked against it.
        int before = asset.U0().a;

        // Child 6 of colorList is compared with presetColors index 6 of style.m, so the rows are
        // expected in that list's order.
        style.colorList.getChildAt(6).performClick();
        assertEquals((int) style.m.presetColors.get(6), asset.U0().a);
        style.sizeBar.setProgress(120);
        // setProgress does not release the bar, so onStopTrackingTouch is called on the listener
        // directly. The colour check after it shows the size change kept colour 6.
        shadowOf(style.sizeBar).getOnSeekBarChangeListener().onStopTrackingTouch(style.sizeBar);
        assertEquals(120, asset.U0().m);
        assertEquals((int) style.m.presetColors.get(6), asset.U0().a);

        // The two clicks take the changes back in reverse order: size to 72 first, then colour to
        // before.
        activity.playControlView.h.performClick();
        assertEquals(72, asset.U0().m);
        activity.playControlView.h.performClick();
        assertEquals(before, asset.U0().a);
    }

    @Test
    public void theShadowPageBarShowsItsValueWhileHeldAndGivesTheTextItsShadow() throws Exception {
        controller = EditorTestSupport.openOnAPicture("s.png");
        VideoClipsActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        EditPanelFragment panel = EditPanelFragmentTest.openTextPanel(activity, 0L);
        EditPanelFragmentTest.type(panel, "Hi");
        panel.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HVEWordAsset asset = (HVEWordAsset) activity.p.h();
        EditTextStyleFragment style = (EditTextStyleFragment) panel.getChildFragmentManager()
                .findFragmentById(R.id.edit_text_style_container);
        // Measuring and laying out the pager at 1080 by 600 gives its inner RecyclerView a size,
        // so findViewHolderForAdapterPosition(2) can return a bound holder.
        style.viewPager.setCurrentItem(2, false);
        style.viewPager.measure(0, 0);
        style.viewPager.layout(0, 0, 1080, 600);
        shadowOf(Looper.getMainLooper()).idle();
        EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder page = (EditTextStyleFragment.ViewPagerAdapter.ShadowColorHolder)
                ((RecyclerView) style.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(2);
        SeekBar.OnSeekBarChangeListener bar = shadowOf(page.c).getOnSeekBarChangeListener();

        // The listener is called by hand, so progress is set first each time to match what a real
        // drag would report.
        page.c.setProgress(20);
        bar.onStartTrackingTouch(page.c);
        shadowOf(Looper.getMainLooper()).idle();
        // Starting the touch at 20 must publish the string 20 through position.
        assertEquals("20", style.editorViewModel.position.getValue());
        page.c.setProgress(30);
        bar.onProgressChanged(page.c, 30, true);
        // During the drag, j must have scrolling off, and U0().f must follow the progress of 30 as
        // 30.0.
        assertFalse(page.j.scrollEnabled);
        assertEquals(30.0f, asset.U0().f, 0.0f);

        // Releasing must reset position to the empty string and turn j's scrolling back on.
        bar.onStopTrackingTouch(page.c);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", style.editorViewModel.position.getValue());
        assertTrue(page.j.scrollEnabled);
    }
}
