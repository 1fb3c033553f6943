/*
 * A horizontal scroller for the editor timeline that reports scroll positions, pinch-zoom steps
 * and touch-downs to listeners set through its three setters. Each touch first reaches
 * dispatchTouchEvent, which signals a down press. It then reaches onTouchEvent, which feeds the
 * ScaleGestureDetector before normal scrolling. The detector calls onScaleBegin, onScale and
 * onScaleEnd, which share lastScaleFactor across one pinch. onScrollChanged forwards each new x
 * position after dropping repeats.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.trackview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.HorizontalScrollView;

import trackview.callback.ScrollRunnable;
import util.StringUtils2;
import app.media2.ScreenUtils;
import app.log.LogUtils;

/**
 * 针对主滚动条的封装
 */
public class MainHorizontalScrollView extends HorizontalScrollView implements ScaleGestureDetector.OnScaleGestureListener {

    public static final int ZERO = 0;
    public b scrollCallback;

    public int lastScrollX;

    public int lastScrollY;

    public ScaleGestureDetector scaleDetector;

    /**
     * Scale factor the detector reported on the previous onScale call of the current pinch; reset
     * to 1.0 at begin and end so each pinch starts from a neutral value.
     */
    public double lastScaleFactor = 1.0d;

    public ScaleCallback scaleCallback;

    public c touchDownCallback;

    /**
     * 用于监听触屏事件
     */
    public interface c {
        void a();
    }

    public interface ScaleCallback {
        void onScaleUpdate(double scaleFactor);

        void onScaleStateChanged(boolean scaleState);
    }

    /**
     * 初始化
     */
    public MainHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scaleDetector = new ScaleGestureDetector(context, this);
        // absl gravity变化后，childview统一从左往右显示
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
    }

    /**
     * 自定义的回调函数
     */
    public interface b {
        void c(int position);
    }

    /**
     * 设置滚动监听
     */
    public void setCallback(b callback) {
        scrollCallback = callback;
    }

    public void setScaleCallback(ScaleCallback scaleCallback) {
        this.scaleCallback = scaleCallback;
    }

    public void setTouchDownCallback(c touchDownCallback) {
        this.touchDownCallback = touchDownCallback;
    }

    @Override
    public final void fling(int velocityX) {
        // In right-to-left layout flings are dropped, so lifting the finger after a swipe stops
        // the scroll instead of letting it coast.
        if (!ScreenUtils.isRtlLayout()) {
            super.fling(velocityX);
        }
    }

    /**
     * 校正滚动的回调
     */
    public final synchronized void dragScroll(double offset) {
        LogUtils.logDebug("dragScroll getScrollX(): " + getScrollX() + "  offset: " + offset);
        // The runnable is queued with post, so the scroll adjustment runs later on the view's
        // message queue rather than inside this call.
        ScrollRunnable scrollRunnable = new ScrollRunnable(this, offset);
        MainHorizontalScrollView.this.post(scrollRunnable);
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (scaleCallback != null) {
            LogUtils.logDebug("onScale: " + detector.getScaleFactor());
            // ZoomFactor zoomFactor > 1 放⼤视图
            // ZoomFactor zoomFactor <1 缩⼩视图
            double scaleFactor = StringUtils2.computeScaleDelta(detector.getScaleFactor(), (float) lastScaleFactor);
            lastScaleFactor = detector.getScaleFactor();
            LogUtils.logDebug("onScale2: " + scaleFactor);
            // Eases the step: its distance from 1 goes through StringUtils2.power with exponent 3
            // and is then put back on the side of 1 it came from.
            if (scaleFactor > 1.0d) {
                scaleFactor =
                        StringUtils2.power(scaleFactor - 1.0d, 3) + 1.0d;
            } else {
                scaleFactor =
                        1.0d - StringUtils2.power(1.0d - scaleFactor, 3);
            }
            scaleCallback.onScaleUpdate(scaleFactor);
        }
        return false;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        lastScaleFactor = 1.0d;
        if (scaleCallback != null) {
            scaleCallback.onScaleStateChanged(true);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        lastScaleFactor = 1.0d;
        if (scaleCallback != null) {
            scaleCallback.onScaleStateChanged(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; with two or more pointers the event is consumed
        // here and never reaches the scroll view, so pinching does not scroll.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchDownCallback != null) {
                touchDownCallback.a();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            // Skips the callback when the new x and the previous x both equal the pair stored last
            // time; lastScrollY holds the previous x (oldl), not a vertical value.
            if (lastScrollX == l && lastScrollY == oldl) {
                return;
            }
            lastScrollY = oldl;
            lastScrollX = l;
            scrollCallback.c(l);
        }
    }
}
