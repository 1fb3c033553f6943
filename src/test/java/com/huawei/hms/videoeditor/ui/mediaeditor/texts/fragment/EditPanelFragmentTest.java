/*
 * Robolectric test of the text panel on an editor opened on t.png, plus two static helpers reused
 * by other text tests. openTextPanel passes the time to activity.p.x, clicks the text menu item
 * and returns the fragment in video_panel_container. type sets the input and idles the main looper
 * so work posted by the change runs. The test goes one character past the 50-character limit,
 * clears the input, types again and adds. It then checks the word asset on the first sticker lane,
 * closes the panel, and finally expects the click on playControlView.h to empty the lane.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The text panel from the editor's menu: the typed text goes onto a sticker lane at the play position. */
@RunWith(RobolectricTestRunner.class)
public class EditPanelFragmentTest {
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    /**
     * The idle lets the activity's posted startup work run before any test touches its views.
     */
    @Before
    public void openOnAPicture() throws Exception {
        controller = EditorTestSupport.openOnAPicture("t.png");
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        controller.close();
    }

    /** Seeks, taps the text item of the menu and returns the panel it opened. */
    static EditPanelFragment openTextPanel(VideoClipsActivity activity, long time) {
        activity.p.x(time);
        MenuFragmentTest.clickMenu(activity, R.string.video_menu_text);
        return (EditPanelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
    }

    /**
     * The idle after setText makes the effects of the change visible to the very next assertion.
     */
    static void type(EditPanelFragment panel, String text) {
        panel.textInput.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTypedTextIsAddedAtThePlayPositionAfterTheLimitWarningAndTheClearButton() {
        EditPanelFragment panel = openTextPanel(activity, 1000L);
        // new String(new char[51]) gives 51 null characters, each replaced by x. That is one past
        // the limit of 50, so the latest toast must be most_text formatted with 50.
        type(panel, new String(new char[51]).replace('\0', 'x'));
        assertEquals(activity.getString(R.string.most_text, 50), ShadowToast.getTextOfLatestToast());
        panel.clearButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", panel.textInput.getText().toString());

        // The keyboard helper is hooked and the soft input shown on textInput before the second
        // typing, so the add below runs with the input method open.
        EditorTestSupport.keyboardFollowsInputMethod(activity);
        activity.getSystemService(InputMethodManager.class).showSoftInput(panel.textInput, 0);
        type(panel, "Hello");
        panel.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HVETimeLine timeLine = EditorViewModel.getTimeLine();
        StickerLane lane = timeLine.o().get(0);
        HVEWordAsset asset = (HVEWordAsset) lane.assets.get(0);
        // The asset must hold Hello, with a_6 of 1000L from the seek and b_4 of 4000L.
        assertEquals("Hello", asset.text);
        assertEquals(1000L, asset.a_6);
        assertEquals(4000L, asset.b_4);
        // activity.p.h() must return this same asset, and the panel's style container must now
        // hold an EditTextStyleFragment.
        assertEquals(asset, activity.p.h());
        assertTrue(panel.getChildFragmentManager().findFragmentById(R.id.edit_text_style_container) instanceof EditTextStyleFragment);
        // Closed, the panel leaves the menu free to go home: with nothing selected the frames go.
        activity.onBackPressed();
        activity.p.M("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.l.m.frameLayout.getChildCount());

        // After this click the lane that held the text must be empty.
        activity.playControlView.h.performClick();
        assertTrue(lane.assets.isEmpty());
    }
}
