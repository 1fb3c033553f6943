/*
 * Drives one-finger panning and flinging of an ImageZoomer from raw touch events. Moves past the
 * touch slop translate the zoomer's matrix unless a pinch is in progress, and decide from the
 * zoomer's edge state whether the parent view may intercept. On a fast enough release it sets up
 * and posts a FlingRunnable bounded by the displayed rectangle. State carries across events:
 * activePointerId, lastX, lastY and pointerIndex, which each call recomputes at its end for the
 * next event.
 */
package gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
    public final ScaleGestureDetector scaleDetector;
    public final GestureListener listener;
    public float lastX;
    public float lastY;

    /**
     * Both values come from ViewConfiguration, scaled to the screen density in pixels.
     */
    public final float minFlingVelocity;
    public final float touchSlop;
    public boolean dragging;
    /**
     * -1 means no pointer is tracked; ACTION_UP and ACTION_CANCEL reset it to -1.
     */
    public int activePointerId = -1;
    public int pointerIndex = 0;
    public VelocityTracker velocityTracker;

    public TouchGestureHandler(Context context, ImageZoomer.ZoomListener listener) {
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;

        final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final void onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);

                // A fresh tracker per gesture; ACTION_UP and ACTION_CANCEL recycle it and set the
                // field to null.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }
                // getX(index) throws when the index is out of range, such as -1 from
                // findPointerIndex, so the first pointer's coordinate is used instead.
                try {
                    lastX = event.getX(pointerIndex);
                } catch (Exception unused) {
                    lastX = event.getX();
                }
                try {
                    lastY = event.getY(pointerIndex);
                } catch (Exception unused) {
                    lastY = event.getY();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pulls the index of the lifted pointer out of the action bits; an action of
                // 0x0106 gives index 1.
                int actionIndex = (MotionEvent.ACTION_POINTER_INDEX_MASK & event.getAction())
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                if (event.getPointerId(actionIndex) == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to index 1 if it was index 0,
                    // else to index 0, and lastX and lastY jump to that pointer so the next move
                    // has no sudden delta.
                    final int newPointerIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float x;
                try {
                    x = event.getX(pointerIndex);
                } catch (Exception unused) {
                    x = event.getX();
                }
                float y;
                try {
                    y = event.getY(pointerIndex);
                } catch (Exception unused) {
                    y = event.getY();
                }
                // lastX and lastY only advance once dragging, so before that dx and dy are
                // measured from the down point.
                final float dx = x - lastX;
                final float dy = y - lastY;

                if (!dragging) {
                    // With a touch slop of 8, dx 6 and dy 6 give about 8.49 and start the drag;
                    // once set, dragging stays true until the next ACTION_DOWN.
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (dragging) {
                    ImageZoomer zoomer = ((ImageZoomer.ZoomListener) listener).zoomer;
                    // During a pinch the matrix is not translated, but lastX and lastY still
                    // advance, so panning resumes without a jump when the pinch ends.
                    if (!zoomer.gestureHandler.scaleDetector.isInProgress()) {
                        zoomer.matrix.postTranslate(dx, dy);
                        zoomer.applyMatrix();
                        ViewParent parent = zoomer.view.getParent();
                        // When interception isn't allowed here, the parent is told not to
                        // intercept; inside, the parent regains it only in the listed edge cases,
                        // otherwise no request is made.
                        if (zoomer.allowParentIntercept && !zoomer.gestureHandler.scaleDetector.isInProgress()
                                && !zoomer.blockParentIntercept) {
                            int horizontalEdge = zoomer.horizontalEdge;
                            int verticalEdge = zoomer.verticalEdge;
                            // Let the parent intercept when the drag matches the current edge state
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0F)
                                    || (horizontalEdge == 1 && dx <= -1.0F)
                                    || (verticalEdge == 0 && dy >= 1.0F)
                                    || (verticalEdge == 1 && dy <= -1.0F)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                if (dragging) {
                    if (velocityTracker != null) {
                        try {
                            lastX = event.getX(pointerIndex);
                        } catch (Exception unused) {
                            lastX = event.getX();
                        }
                        try {
                            lastY = event.getY(pointerIndex);
                        } catch (Exception unused) {
                            lastY = event.getY();
                        }
                        velocityTracker.addMovement(event);
                        // Units of 1000 give pixels per second, the same unit as minFlingVelocity.
                        velocityTracker.computeCurrentVelocity(1000);
                        final float vX = velocityTracker.getXVelocity();
                        final float vY = velocityTracker.getYVelocity();

                        // A fling starts when the faster axis reaches the minimum; a slow release
                        // only recycles the tracker.
                        if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                            ImageZoomer zoomer = ((ImageZoomer.ZoomListener) listener).zoomer;
                            ImageZoomer.FlingRunnable flingRunnable =
                                    zoomer.new FlingRunnable(zoomer.view.getContext());
                            zoomer.flingRunnable = flingRunnable;
                            View view = zoomer.view;
                            int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                            int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                            // Scroller positions are offsets equal to minus the rect's left and
                            // top, which grow as content moves against the finger, so the
                            // velocities are negated.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = zoomer.getDisplayRect();
                            if (rect != null) {
                                int startX = Math.round(-rect.left);
                                int minX;
                                int maxX;
                                // With a view width of 1000, a rect 1500 wide and left at -200,
                                // startX is 200 and the range is 0 to 500; content no wider than
                                // the view pins the range to startX.
                                if (viewWidth < rect.width()) {
                                    maxX = Math.round(rect.width() - viewWidth);
                                    minX = 0;
                                } else {
                                    maxX = startX;
                                    minX = maxX;
                                }
                                int startY = Math.round(-rect.top);
                                int minY;
                                int maxY;
                                if (viewHeight < rect.height()) {
                                    maxY = Math.round(rect.height() - viewHeight);
                                    minY = 0;
                                } else {
                                    maxY = startY;
                                    minY = maxY;
                                }
                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // The scroller flings unless the start equals the maximum on both
                                // axes; currentX and currentY are set either way.
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
                                            minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            view.post(zoomer.flingRunnable);
                        }
                    }
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        // Looks up where the active pointer, or pointer id 0 when none, sits in this event;
        // findPointerIndex gives -1 when it is absent, which the next event's try blocks handle.
        pointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
    }
}
