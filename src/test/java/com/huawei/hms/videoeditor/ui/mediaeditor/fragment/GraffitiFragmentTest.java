/*
 * Drives the graffiti panel through real touch events. Opening the panel is expected to put a
 * GraffitiView, reached as activity.l.l, under activity.j. A swatch press sets the paint colour,
 * and a stroke is drawn on the view. Confirming must add a sticker whose a_6 and b_4 read 0 and
 * 3000, whose file decodes as a bitmap, and whose l matches the id in graffitiInfo, and it must
 * detach the view. The second test checks that returning from the eraser restores the pen's
 * colour, plain blending and width.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.videoeditor.sdk.HVETimeLine;
import com.huawei.hms.videoeditor.sdk.asset.ClipAsset;
import com.huawei.hms.videoeditor.ui.R;
import com.huawei.hms.videoeditor.ui.mediaeditor.EditorTestSupport;
import com.huawei.hms.videoeditor.ui.mediaeditor.VideoClipsActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.graffiti.view.GraffitiView;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jc.EditorHolder;

/** The graffiti panel: a red stroke over the preview, kept as a sticker. */
@RunWith(RobolectricTestRunner.class)
public class GraffitiFragmentTest {
    @Test
    public void aRedStrokeIsKeptAsAStickerAtThePlayPosition() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("graffiti.png")) {
            VideoClipsActivity activity = controller.get();
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_graffiti);
            GraffitiFragment panel = (GraffitiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            GraffitiView view = activity.l.l;
            assertEquals(activity.j, view.getParent());

            // The swatch gets only ACTION_DOWN, so its handler must react on touch-down; adapter
            // position 2 is expected to give 0xFFE53935.
            touch(panel.colorList.findViewHolderForAdapterPosition(2).itemView, MotionEvent.ACTION_DOWN, 1, 1);
            // Idle the main looper before reading the paint so any work posted by the press has
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(0xFFE53935, view.paint.getColor());
            // A full down, move, up sequence, as one finger stroke from (5,5) to (60,30).
            touch(view, MotionEvent.ACTION_DOWN, 5, 5);
            touch(view, MotionEvent.ACTION_MOVE, 40, 30);
            touch(view, MotionEvent.ACTION_UP, 60, 30);

            panel.confirmView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HVETimeLine timeLine = EditorHolder.Holder.INSTANCE.getTimeline();
            ClipAsset sticker = (ClipAsset) timeLine.u(0).assets.get(0);
            assertEquals(0L, sticker.a_6);
            assertEquals(3000L, sticker.b_4);
            assertEquals(sticker.l, activity.p.graffitiInfo.getValue().id);
            // Decoding the file named by sticker.h must give a bitmap with a width, so the stroke
            // was saved as a real image.
            assertTrue(BitmapFactory.decodeFile(sticker.h).getWidth() > 0);
            // Confirming also takes the drawing down: the view has no parent and activity.l.l is
            // cleared.
            assertNull(view.getParent());
            assertNull(activity.l.l);
        }
    }

    @Test
    public void thePenDrawsAgainInItsColourAfterTheEraser() throws Exception {
        try (ActivityController<VideoClipsActivity> controller = EditorTestSupport.openOnAPicture("graffiti.png")) {
            VideoClipsActivity activity = controller.get();
            MenuFragmentTest.clickMenu(activity, R.string.video_menu_graffiti);
            GraffitiFragment panel = (GraffitiFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_panel_container);
            GraffitiView view = activity.l.l;
            touch(panel.colorList.findViewHolderForAdapterPosition(2).itemView, MotionEvent.ACTION_DOWN, 1, 1);
            shadowOf(Looper.getMainLooper()).idle();

            // Secondary then primary icon: the pen must return with no Xfermode, the swatch
            // colour, and penWidth as its stroke width.
            panel.panel.secondaryIcon.performClick();
            panel.panel.primaryIcon.performClick();
            assertNull(view.paint.getXfermode());
            assertEquals(0xFFE53935, view.paint.getColor());
            assertEquals(view.penWidth, view.paint.getStrokeWidth(), 0f);
        }
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both now; the final 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
}
