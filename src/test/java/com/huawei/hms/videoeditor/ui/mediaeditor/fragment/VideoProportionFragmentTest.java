/*
 * Taps every entry of VideoProportionFragment.RATIOS on a 16:9 picture. After each tap it checks
 * that editor.I has a and b no larger than the surface width and height from editor.e, and no
 * negative c or d. Positions 5 and 0 are then checked for equal a and b, and for a 16:9 ratio. The
 * private tap helper scrolls before clicking so rows beyond the screen have a view holder.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The proportion panel, opened from the menu on a 16:9 picture. */
@RunWith(RobolectricTestRunner.class)
public class VideoProportionFragmentTest {
    @Test
    public void everyProportionsCanvasFitsInsideThePreviewASquareOneIsSquareAndTheOriginalOneTakesTheClipsAgain() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("proportion.png")) {
            VideoClipsActivity activity = controller.get();
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_proportion);
            VideoProportionFragment panel = (VideoProportionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            HuaweiVideoEditor editor = activity.editor;
            for (int position = 0; position < VideoProportionFragment.RATIOS.length; position++) {
                tap(panel, position);
                // The bounds are checked after every tap, not only the last, so one ratio that
                // overflows the surface fails the loop at its own position.
                assertTrue(editor.I.a <= editor.e.surfaceWidth && editor.I.b <= editor.e.surfaceHeight);
                assertTrue(editor.I.c >= 0 && editor.I.d >= 0);
            }
            tap(panel, 5);
            assertTrue(editor.I.a > 0);
            assertEquals(editor.I.a, editor.I.b);
            tap(panel, 0);
            // The cast keeps the quotient fractional if a and b are integers; the 0.02 tolerance
            // covers rounded sizes, for example 355 / 200 = 1.775 against 1.778.
            assertEquals(16.0 / 9, editor.I.a / (double) editor.I.b, 0.02);
        }
    }

    /**
     * scrollToPosition only asks for a layout, and idle() runs it so the holder for the position
     * exists; findViewHolderForAdapterPosition returns null for rows not laid out.
     */
    private static void tap(VideoProportionFragment panel, int position) {
        panel.list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        panel.list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
