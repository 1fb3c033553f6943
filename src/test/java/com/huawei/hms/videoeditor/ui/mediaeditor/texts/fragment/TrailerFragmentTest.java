/*
 * Drives the editor under Robolectric to check the trailer menu entry. Opening it appends a clip
 * flagged isTail to the current lane and stores true under "trailer" in the "Trailer" preferences.
 * The first test types into the panel, confirms, and checks the word asset on the first sticker
 * lane against the tail, then clicks playControlView.h and expects that lane to be empty. The
 * second test relies on the preference left by its menu click to show that a project opened with
 * the picker's extras starts with a tail after the picked clip.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.texts.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.asset.HVEWordAsset;
import com.huawei.hms.videoeditor.sdk.lane.StickerLane;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import preference.PreferenceStore;

/** The trailer panel from the menu: the tail clip goes at the end with the typed text over it, one undo step. */
@RunWith(RobolectricTestRunner.class)
public class TrailerFragmentTest {
    private ActivityController<VideoClipsActivity> controller;

    @After
    public void close() {
        controller.close();
    }

    @Test
    public void theTailGoesAtTheEndWithTheTypedTextOverItAndOneUndoTakesTheTextBack() throws Exception {
        controller = EditorTestSupport.openOnAPicture("tr.png");
        VideoClipsActivity activity = controller.get();
        // Idling runs the work posted during activity setup, so the menu click sees a ready
        // editor.
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragmentTest.clickMenu(activity, R.string.edit_tail);
        TrailerFragment panel = (TrailerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
        List<HVEAsset> clips = EditorViewModel.getCurrentLane().assets;
        // The tail is expected at the last index, after the picked picture.
        HVEAsset tail = clips.get(clips.size() - 1);
        assertTrue(tail.isTail);
        // This persisted setting is what the second test depends on when it opens a fresh
        // activity.
        assertTrue(PreferenceStore.getInstance("Trailer").preferences().getBoolean("trailer", false));

        // The field tapped: the keyboard comes up over the panel.
        EditorTestSupport.keyboardFollowsInputMethod(activity);
        activity.getSystemService(InputMethodManager.class).showSoftInput(panel.editText, 0);
        // The field is set twice, and only the final value is asserted, so the asset must take the
        // field's content at confirm time rather than an earlier value.
        panel.editText.setText("B");
        panel.editText.setText("By me");
        panel.confirmView.performClick();
        // Lets the confirm's posted work reach the timeline before o() is read.
        shadowOf(Looper.getMainLooper()).idle();
        StickerLane lane = EditorViewModel.getTimeLine().o().get(0);
        HVEWordAsset text = (HVEWordAsset) lane.assets.get(0);
        assertEquals("By me", text.text);
        // The text copies both a_6 and b_4 from the tail it was typed over.
        assertEquals(tail.a_6, text.a_6);
        assertEquals(tail.b_4, text.b_4);
        // Closed, the panel leaves the menu free to go home: with nothing selected the frames go.
        activity.p.M(text.l);
        shadowOf(Looper.getMainLooper()).idle();
        activity.p.M("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.l.m.frameLayout.getChildCount());

        // After this click the lane is empty, which is how the test shows the text came in as a
        // single step that one action takes back.
        activity.playControlView.h.performClick();
        assertTrue(lane.assets.isEmpty());
    }

    @Test
    public void withTheSettingOnANewProjectFromThePickerGetsTheTail() throws Exception {
        controller = EditorTestSupport.openOnAPicture("tr2.png");
        shadowOf(Looper.getMainLooper()).idle();
        MenuFragmentTest.clickMenu(controller.get(), R.string.edit_tail);
        // The first activity is closed before a second one is built, but its intent is kept and
        // reused below.
        controller.close();

        // The picker's confirm opens the editor on a new project with these extras.
        Intent intent = new Intent(controller.getIntent()).putExtra("clipsViewType", 1).putExtra("extra_from_self_mode", true);
        controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        List<HVEAsset> clips = EditorViewModel.getCurrentLane().assets;
        // Two clips are expected: the picked picture at index 0 and, because the setting is still
        // on, the tail at index 1.
        assertEquals(2, clips.size());
        assertTrue(clips.get(1).isTail);
    }
}
