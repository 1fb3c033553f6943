/*
 * Robolectric tests that open the speed panel through GeneralSpeedFragmentTest.openPanel and put
 * the first clip of the current lane on a custom curve with putOnACurve. They then check how the
 * clip's fields change, and what brings them back. putOnACurve needs the speed panel to be open
 * already, because it clicks general_speed_custom in that panel and then drives the CurveSpeedView
 * with synthetic touch events. Both tests read the clip only after putOnACurve returns.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.speed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.asset.VideoAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.fragment.GeneralSpeedFragmentTest;
import com.huawei.hms.videoeditor.ui.viewmodel.EditorViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The custom curve panel, opened from the speed panel. */
@RunWith(RobolectricTestRunner.class)
public class CustomCurveSpeedFragmentTest {
    @Test
    public void aPointDraggedToTheTopSpeedsThatPartUpAndUndoTakesTheCurveOff() throws Exception {
        // try-with-resources closes the controller when the block exits, even when an assertion
        // fails.
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_speed)) {
            VideoClipsActivity activity = controller.get();
            putOnACurve(activity);
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            // After the drag to the top, the curve's entry at index 2 must end at 10.0 within a
            // 0.001 tolerance, and j0 must carry the localized custom label.
            assertEquals(10.0F, clip.i0.get(2).endValue, 0.001F);
            assertEquals(activity.getString(R.string.custom), clip.j0.value);
            // b_4 must now be below 3000L, the value it is expected to return to at the end of the
            // test.
            assertTrue(clip.b_4 < 3000L);
            assertTrue(activity.findViewById(R.id.general_speed_bar) != null);
            // After this click, i0 must be null and b_4 must be exactly 3000L again.
            activity.playControlView.h.performClick();
            assertEquals(null, clip.i0);
            assertEquals(3000L, clip.b_4);
        }
    }

    @Test
    public void noneOnTheSpeedPanelTakesTheCurveOff() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = GeneralSpeedFragmentTest.openPanel(R.string.video_menu_speed)) {
            VideoClipsActivity activity = controller.get();
            putOnACurve(activity);
            VideoAsset clip = (VideoAsset) EditorViewModel.getCurrentLaneAssets().get(0);
            View none = activity.findViewById(R.id.general_speed_none);
            // One click on none must clear i0, put b_4 back to 3000L and leave that view selected.
            none.performClick();
            assertEquals(null, clip.i0);
            assertEquals(3000L, clip.b_4);
            assertTrue(none.isSelected());
        }
    }

    /** Opens the custom panel from the speed panel, drags the middle point to the top and confirms. */
    private static void putOnACurve(VideoClipsActivity activity) {
        activity.findViewById(R.id.general_speed_custom).performClick();
        // Idling the main looper runs the posted work, so the custom panel and its CurveSpeedView
        // exist before findViewById looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        CurveSpeedView curve = activity.findViewById(R.id.curveSpeedView);
        // Half the width picks the horizontal middle. The down event lands at half the height, and
        // the move and up events go to y 0, the top edge of the view. All three events share one
        // timestamp and meta state 0.
        float x = curve.getWidth() / 2.0F;
        long now = SystemClock.uptimeMillis();
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, curve.getHeight() / 2.0F, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 0.0F, 0));
        curve.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0.0F, 0));
        // Confirming and then idling lets any posted work finish before the caller reads the clip.
        activity.findViewById(R.id.curve_speed_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
