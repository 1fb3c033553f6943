/*
 * Turns raw touches into a mode code plus drag deltas and a pinch scale factor, and reports each
 * to a TouchModeListener. Each event first goes to a GestureDetector, whose long-press callback
 * may switch the mode. The masked action then picks the mode: press, release, or move. On a move,
 * two or more pointers measure pinch scale and a single pointer measures drag. Positions and the
 * pinch baseline reset after each reported change, so deltas and scale factors are incremental
 * rather than measured from the gesture start.
 */
package com.huawei.hms.videoeditor.ui.common.view.image;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class TouchModeView extends View {

    /**
     * A value of 0 means no pinch baseline yet; it is reset on every press.
     */
    public float startSpan;

    /**
     * Time of the last press or update, used to throttle pinch updates to one per 50ms.
     */
    public long downTime;

    public float scaleFactor;
    public float downX;
    public float downY;
    public TouchModeListener listener;
    public int mode;
    public boolean scaling;

    public int deltaX;
    public int deltaY;

    public GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureListener());

    public TouchModeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setListener(TouchModeListener listener) {
        this.listener = listener;
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            // A long press switches the mode to 6 only when the mode is neither 7 nor 8, and
            // reports the deltas and scale left over from earlier moves.
            if (mode != 7 && mode != 8) {
                mode = 6;
                if (listener != null) {
                    listener.onTouchGesture(mode, (float) deltaX, (float) deltaY, scaleFactor);
                }
            }
        }
    }

    public interface TouchModeListener {
        void onTouchGesture(int mode, float deltaX, float deltaY, float scale);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Masking with 255 strips the pointer index; the cases match the Android actions DOWN (0),
        // UP (1), MOVE (2), CANCEL (3) and POINTER_UP (6).
        switch(event.getAction() & 255) {
            case 0:
                mode = 1;
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                startSpan = 0.0F;
                if (listener != null) {
                    // Deltas and scale are not reset on a press, so the values from the previous
                    // gesture are reported here.
                    listener.onTouchGesture(mode, (float) deltaX, (float) deltaY, scaleFactor);
                }
                break;
            case 1:
            case 3:
            // Lifting any extra finger resets the mode to 0, the same as the final release.
            case 6:
                mode = 0;
                if (listener != null) {
                    listener.onTouchGesture(mode, (float) deltaX, (float) deltaY, scaleFactor);
                }
                break;
            case 2:
                if (event.getPointerCount() >= 2) {
                    float dx = event.getX(0) - event.getX(1);
                    float dy = event.getY(0) - event.getY(1);
                    float span = (float) Math.sqrt(dx * dx + dy * dy);
                    // The first two-finger move only records the baseline span.
                    if (startSpan == 0.0F) {
                        startSpan = span;
                    } else if (System.currentTimeMillis() - downTime > 50L && Math.abs(span - startSpan) > 2.0F) {
                        scaleFactor = span / startSpan;
                        mode = 7;
                        scaling = true;
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        startSpan = span;
                    }
                }

                // Drag delta from the last reported position: a press at x = 100 and a move to 130
                // give deltaX 30, then downX becomes 130.
                if (event.getPointerCount() == 1) {
                    if (scaling) {
                        scaling = false;
                    }
                    deltaX = (int) (event.getX() - downX);
                    deltaY = (int) (event.getY() - downY);
                    mode = 3;
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                }

                // Reported on every move, even when neither branch changed the mode or values.
                if (listener != null) {
                    listener.onTouchGesture(mode, (float) deltaX, (float) deltaY, scaleFactor);
                }
        }
        return true;
    }
}
