/*
 * Opens the editor on a generated 3 s video followed by a picture, taps menu items at chosen play
 * positions, and checks the current lane. clickAt sets the position through EditorViewModel.x and
 * taps through clickMenu, which other tests reuse to reach their panels. Split, delete, copy and
 * freeze change the lane's items and the timeline length. Reverse is refused on the picture and,
 * on the made video, fails without leaving an undo step. The numbers below follow from a 6000 ms
 * timeline of two 3000 ms items.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenvivik.clouddisktye.AppRunner;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import menu.listener.EditMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The editor's menu: a tap on an item runs its job on the clip under the play position. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    private ActivityController<VideoClipsActivity> controller;
    private VideoClipsActivity activity;

    @Before
    public void openOnAClipAndAPicture() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The shadow retriever is given this bitmap at 1_000_000 microseconds, that is 1 s into
        // the clip, so a request for that frame gets it.
        File clip = AppRunner.madeVideo("m1.mp4", 3000L, 64, 36);
        Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1_000_000L, frame);
        File picture = new File(dir, "m2.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<MediaData> picked = new ArrayList<>();
        for (File file : new File[] {clip, picture}) {
            MediaData media = new MediaData();
            media.e = file.getPath();
            // Reference comparison is enough here, because file is the very clip object from the
            // array.
            media.mimeType = file == clip ? "video/mp4" : "image/png";
            picked.add(media);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoClipsActivity.class)
                .putParcelableArrayListExtra("select_result", picked);
        controller = Robolectric.buildActivity(VideoClipsActivity.class, intent).setup();
        activity = controller.get();
        // Draining the looper after setup lets posted loading finish before any test reads the
        // lane.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        controller.close();
    }

    /**
     * Moves the play position to time, taps the menu item with the given title, and returns the
     * lane as it stands after the looper has drained.
     */
    private List<HVEAsset> clickAt(long time, int title) {
        activity.p.x(time);
        clickMenu(activity, title);
        return EditorViewModel.getCurrentLaneAssets();
    }

    /** Chooses the first-row tab holding an item, then scrolls the second row to the item and taps it. */
    public static void clickMenu(VideoClipsActivity activity, int title) {
        // FIRST_MENU gives the tabs in order, and a tab's index matches its child index inside the
        // first child of menu.a.
        EditMenuContentLayout menu = activity.l.g;
        for (int tab = 0; tab < MenuFragment.FIRST_MENU.size(); tab++) {
            List<EditMenuItem> items = MenuFragment.FIRST_MENU.get(tab).children;
            for (int i = 0; i < items.size(); i++) {
                // The loops don't stop at a match, so a title under two tabs is tapped once per
                // tab; a title under no tab taps nothing and only drains the looper.
                if (items.get(i).nameRes == title) {
                    ((ViewGroup) menu.a.getChildAt(0)).getChildAt(tab).performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    menu.b.scrollToPosition(i);
                    // The 100 ms lets the scroll settle and bind the row; without it the holder
                    // can be null.
                    shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
                    menu.b.findViewHolderForAdapterPosition(i).itemView.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splitCutsTheClipAtThePlayPositionAndUndoJoinsIt() {
        List<HVEAsset> assets = clickAt(1000L, R.string.menu_split);
        // Splitting the first 3000 ms item at 1000 gives three items, with b_4 of the first at
        // 1000, and the length stays 3000 + 3000 = 6000.
        assertEquals(3, assets.size());
        assertEquals(1000L, assets.get(0).b_4);
        assertEquals(6000L, activity.p.timelineLengthValue);
        activity.playControlView.h.performClick();
        assertEquals(2, EditorViewModel.getCurrentLaneAssets().size());
    }

    @Test
    public void deleteTakesTheClipOutAndCloseTheGapAndUndoPutsItBackBeforeTheNext() {
        // The picked clips are no step: undo starts disabled, with its picture.
        assertFalse(activity.playControlView.h.isEnabled());
        assertTrue(activity.playControlView.h.getWidth() > 0);
        String second = ((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(1)).l;
        // At 1000 the first item is deleted, so the picture moves to a_6 0 and the length falls
        // from 6000 to 3000.
        List<HVEAsset> assets = clickAt(1000L, R.string.menu_delete);
        assertEquals(1, assets.size());
        assertEquals(second, assets.get(0).l);
        assertEquals(0L, assets.get(0).a_6);
        assertEquals(3000L, activity.p.timelineLengthValue);

        activity.playControlView.h.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assets = EditorViewModel.getCurrentLaneAssets();
        // After one click on h the first item is back with b_4 3000, the picture is at a_6 3000,
        // and h is disabled again.
        assertEquals(3000L, assets.get(0).b_4);
        assertEquals(second, assets.get(1).l);
        assertEquals(3000L, assets.get(1).a_6);
        assertFalse(activity.playControlView.h.isEnabled());
    }

    @Test
    public void copyPutsAnotherClipAfterIt() {
        // 4000 falls in the picture, so its copy follows it with the same h at a_6 6000, and the
        // length grows to 9000.
        List<HVEAsset> assets = clickAt(4000L, R.string.video_menu_copy);
        assertEquals(3, assets.size());
        assertEquals(assets.get(1).h, assets.get(2).h);
        assertEquals(6000L, assets.get(2).a_6);
        assertEquals(9000L, activity.p.timelineLengthValue);
    }

    @Test
    public void freezeFrameSplitsTheClipAndPutsTheFrameBetween() throws Exception {
        clickAt(1000L, R.string.video_menu_freeze);
        // The freeze finishes later, so the loop sleeps 20 ms and drains the looper up to 100
        // times, about 2 s, stopping once the length reaches 9000; the assertions then report any
        // shortfall.
        for (int i = 0; i < 100 && activity.p.timelineLengthValue < 9000L; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<HVEAsset> assets = EditorViewModel.getCurrentLaneAssets();
        // Four items: the part of the clip before 1000, the frozen IMAGE, the rest of the clip at
        // 1000 + 3000 = 4000, then the picture; 6000 + 3000 = 9000 shows the frame adds 3000 ms.
        assertEquals(4, assets.size());
        assertEquals(HVEAsset.HVEAssetType.IMAGE, assets.get(1).getType());
        assertEquals(4000L, assets.get(2).a_6);
        assertEquals(9000L, activity.p.timelineLengthValue);
    }

    @Test
    public void reverseRefusesAPicture() {
        // At 4000 the picture is under the play position; the lane keeps its two items and the
        // toast shows reverse_assset_error_tips.
        List<HVEAsset> assets = clickAt(4000L, R.string.video_menu_reverse);
        assertEquals(2, assets.size());
        assertEquals(activity.getString(R.string.reverse_assset_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReverseThatFailsChangesNothing() throws Exception {
        // The made video's length can't be read, so its reversal fails on its way.
        String path = ((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0)).h;
        clickAt(1000L, R.string.video_menu_reverse);
        String fail = activity.getString(R.string.reverse_fail);
        EditorTestSupport.await(500, () -> fail.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // Nothing changed: the first item keeps its path, no undo step was pushed, and h stays
        // disabled.
        assertEquals(path, ((HVEAsset) EditorViewModel.getCurrentLaneAssets().get(0)).h);
        assertTrue(activity.editor.b_4.undoStack.isEmpty());
        assertFalse(activity.playControlView.h.isEnabled());
    }
}
