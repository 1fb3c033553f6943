/*
 * Turns pinch gestures into ImageZoomer.ZoomListener zoom calls, passing the scale factor, the
 * focus point and how far the focus moved since the last accepted event.
 */
package gesture;

import android.view.ScaleGestureDetector;

/**
 * Listener implementation for scale gestures
 */
public final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
    public float lastFocusX;
    public float lastFocusY;
    public final TouchGestureHandler handler;

    public ScaleListener(TouchGestureHandler handler) {
        this.handler = handler;
        lastFocusY = 0;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();
        // Returning false tells ScaleGestureDetector the event was not handled, so it keeps
        // accumulating and the next factor is measured from the last handled span.
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }
        // Focus moving from (100, 200) to (110, 195) passes deltas 10 and -5. A negative factor
        // skips the call and keeps the old focus.
        if (scaleFactor >= 0) {
            ((ImageZoomer.ZoomListener) handler.listener).onZoom(scaleFactor, detector.getFocusX(), detector.getFocusY(),
                    detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
            lastFocusX = detector.getFocusX();
            lastFocusY = detector.getFocusY();
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        lastFocusX = detector.getFocusX();
        lastFocusY = detector.getFocusY();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
    }
}
