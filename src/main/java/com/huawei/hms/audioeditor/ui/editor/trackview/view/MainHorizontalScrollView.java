package com.huawei.hms.audioeditor.ui.editor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of the track area that also reports pinch zooming.
 */
public class MainHorizontalScrollView extends HorizontalScrollView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Told when a pinch starts (true) and ends (false).
     */
    public interface a_2 {
        void a(boolean scaling);
    }

    /**
     * Told of the scale factor of each pinch step.
     */
    public interface ScaleListener {
        void onScale(double scaleFactor);
    }

    public final ScaleGestureDetector scaleDetector;

    public a_2 scaleStateListener;

    public ScaleListener scaleListener;

    public boolean l = false;

    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    /**
     * Scrolls sideways by the offset, as a track is dragged towards an edge of the screen.
     */
    public final void scrollByOffset(int offset) {
        smoothScrollBy(offset, 0);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() > 1) {
            return scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (scaleListener != null) {
            scaleListener.onScale(detector.getScaleFactor());
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        if (scaleStateListener != null) {
            scaleStateListener.a(true);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        if (scaleStateListener != null) {
            scaleStateListener.a(false);
        }
    }
}
