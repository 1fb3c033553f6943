/*
 * Draws a hand-made horizontal slider with an integer progress between minProgress and
 * maxProgress, a colored segment from an anchor value to the thumb, and an optional number label
 * above the thumb. The constructor reads colors, sizes and range from the MySeekBar style
 * attributes; onMeasure and setProgress turn the range into pixel geometry (track ends, thumbX,
 * anchorX, pixels per unit) that onDraw then uses. Touches map the finger's x to a whole progress
 * value and report changes to the listener, while dispatchTouchEvent keeps sideways drags from
 * being taken by a scrolling parent.
 */
package com.huawei.hms.audioeditor.ui.common.utils;

import app.common.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.context.AppContext;
import com.huawei.hms.audioeditor.ui.R;

import java.text.NumberFormat;

import display.DensityUtils;

public class AudioSeekBar extends View {
    public int measuredHeight;

    public int measuredWidth;

    public int valueColor;

    public int lineColor;

    public int textColor;

    public Paint linePaint;

    public float lineWidth;

    public Paint circlePaint;

    public float thumbRadius;

    public float thumbX;

    public int backgroundColor;

    public int outerCircleColor;

    public int innerCircleColor;

    public TextPaint textPaint;

    public int textSize;

    /**
     * Vertical position of the track and thumb, recomputed by onMeasure and setProgress.
     */
    public float centerY;

    /**
     * Track ends in view pixels: trackStart is leftBound and trackEnd is measuredWidth minus
     * rightBound.
     */
    public float trackStart;

    public float trackEnd;

    public float trackLength;

    /**
     * Pixels per one progress step, used to snap the thumb to whole values.
     */
    public float pixelsPerUnit;

    public int minProgress = 0;

    public int maxProgress = 100;

    public int progress = 0;
    /**
     * The colored value segment runs from this value's x to the thumb, so it can extend on either
     * side of the anchor.
     */
    public int anchorProgress = 0;

    public float anchorX;

    /**
     * Last raw screen coordinates seen on a move; -1 until the first move event.
     */
    public int lastTouchX = -1;

    public int lastTouchY = -1;

    public int topPadding;
    public int bottomPadding;
    public int leftBound;
    public int rightBound;
    public int startInset = 20;
    public int endInset = 20;
    public boolean showText = true;
    /**
     * The label shows progress divided by this; 0 hides the label.
     */
    public float textMultiple;
    public boolean textIsInt;

    public final boolean ready;
    /**
     * Called only from touch input when progress changes; setProgress does not call it.
     */
    public OnProgressChangeListener listener;

    public interface OnProgressChangeListener {
        void onProgressChanged(int progress);
    }
    public AudioSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs ,0);
        ready = true;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        backgroundColor = typedArray.getColor(R.styleable.MySeekBar_main_bg, getResources().getColor(R.color.color_20));
        outerCircleColor = typedArray.getColor(R.styleable.MySeekBar_outer_circle_bg, getResources().getColor(R.color.common_line_color));
        innerCircleColor = typedArray.getColor(R.styleable.MySeekBar_inner_circle_bg, getResources().getColor(R.color.common_line_color));
        lineWidth = typedArray.getDimension(R.styleable.MySeekBar_line_width, 6);
        lineColor = typedArray.getColor(R.styleable.MySeekBar_line_bg, getResources().getColor(R.color.clr_normal));
        valueColor = typedArray.getColor(R.styleable.MySeekBar_value_bg, getResources().getColor(R.color.import_button_search));
        textColor = typedArray.getColor(R.styleable.MySeekBar_seek_text_color, getResources().getColor(R.color.white));
        textSize = typedArray.getDimensionPixelSize(R.styleable.MySeekBar_text_size, DensityUtils.spToPx(AppContext.getContext(),14));
        minProgress = typedArray.getInt(R.styleable.MySeekBar_progress_min, minProgress);
        maxProgress = typedArray.getInt(R.styleable.MySeekBar_progress_max, maxProgress);
        // Without a progress attribute the bar starts full at maxProgress, and the anchor defaults
        // to the minimum.
        progress = typedArray.getInt(R.styleable.MySeekBar_progress, maxProgress);
        anchorProgress = typedArray.getInt(R.styleable.MySeekBar_progress_anchor, minProgress);
        showText = typedArray.getBoolean(R.styleable.MySeekBar_show_text, true);
        textMultiple = typedArray.getFloat(R.styleable.MySeekBar_text_multiple_relative_progress, 1);
        textIsInt = typedArray.getBoolean(R.styleable.MySeekBar_text_is_int, true);
        thumbRadius = typedArray.getDimension(R.styleable.MySeekBar_thumb_radius, 20f);
        startInset = (int) typedArray.getDimension(R.styleable.MySeekBar_thumb_radius, 20f);
        endInset = (int) typedArray.getDimension(R.styleable.MySeekBar_thumb_radius, 20f);
        typedArray.recycle();

        linePaint = new Paint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTextSize(50);
        circlePaint = new Paint();
        circlePaint.setStrokeWidth(10);
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(10);
        // leftBound and rightBound are the space the track leaves on each side, padding included;
        // they are fixed here and not refreshed if padding changes later.
        leftBound = startInset + getPaddingStart();
        rightBound = endInset + getPaddingEnd();
        bottomPadding = getPaddingBottom();
        topPadding = getPaddingTop();
    }

    /**
     * Sets progress and recomputes geometry from the last measured size without notifying the
     * listener. Example: width 240 with both bounds 20 gives a track from 20 to 220, length 200;
     * with range 0 to 100, progress 25 puts thumbX at 20 + 0.25 * 200 = 70.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        trackStart = leftBound;
        trackEnd = measuredWidth - rightBound;
        // With a label the track sits three quarters down the height minus vertical padding,
        // leaving room for text above; without one it is centered, e.g. 60 or 40 for a height of
        // 80 with no padding.
        float lineY = showText ? ((measuredHeight - topPadding - bottomPadding) * 3 / 4f) : ((measuredHeight - topPadding - bottomPadding) / 2.0f);
        centerY = lineY;
        trackLength = trackEnd - trackStart;
        thumbX = trackStart + (progress - minProgress) / (float) (maxProgress - minProgress) * trackLength;
        anchorX = trackStart + (anchorProgress - minProgress) / (float) (maxProgress - minProgress) * trackLength;
        pixelsPerUnit = trackLength / (maxProgress - minProgress);
        invalidate();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Raw screen coordinates are compared between events here, unlike onTouchEvent, which uses
        // view-local x.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下时请求父布局不拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                // 移动时根据滑动方向决定父布局是否拦截事件
                int x1 = 0;
                int y1 = 0;
                // Ties go to the bar: a move at least as far sideways as vertical keeps the
                // gesture, so only mainly vertical drags can be taken by a scrolling parent.
                if (Math.abs(x - lastTouchX) + x1 >= Math.abs(y - lastTouchY) + y1) {
                    // 请求父布局不拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 允许父布局拦截事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // 记录上一次触摸事件的位置
                lastTouchX = x;
                lastTouchY = y;
                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Paints the whole view with the background, then the full track, then the value segment
        // over it.
        canvas.drawColor(backgroundColor);
        linePaint.setColor(lineColor);
        canvas.drawLine(leftBound, centerY, measuredWidth - rightBound, centerY, linePaint);
        linePaint.setColor(valueColor);
        // drawLine works in either direction, so a thumb left of the anchor colors the span
        // between them too.
        canvas.drawLine(anchorX, centerY, thumbX, centerY, linePaint);
        if (ready) {
            circlePaint.setColor(outerCircleColor);
            circlePaint.setStyle(Paint.Style.STROKE);
            // A stroked circle is drawn first and a filled circle of the same radius over it, so
            // the outer color shows only as a ring of half the stroke width outside the fill.
            canvas.drawCircle(thumbX, centerY, thumbRadius, circlePaint);
            circlePaint.setColor(innerCircleColor);
            circlePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(thumbX, centerY, thumbRadius, circlePaint);
            if (showText) {
                // Text is mirrored horizontally with a negative scale when AppUtils.isRtl()
                // reports right-to-left.
                if (AppUtils.isRtl()) {
                    textPaint.setTextScaleX(-1);
                } else {
                    textPaint.setTextScaleX(1);
                }
                String text;
                // Example with textMultiple 10 and progress 57: the int form truncates to 5 and
                // the float form gives 5.7, both formatted by the default locale's NumberFormat;
                // textMultiple 0 ends onDraw with no label.
                if (textMultiple != 0 && textIsInt) {
                    int res = (int) (progress / textMultiple);
                    text = NumberFormat.getInstance().format(res);
                } else if (textMultiple != 0 && !textIsInt) {
                    float res = progress / textMultiple;
                    text = NumberFormat.getInstance().format(res);
                } else {
                    return;
                }
                float bounds = textPaint.measureText(text);
                // The label is centered on thumbX with its baseline at one third of the height,
                // above the track.
                canvas.drawText(text, thumbX - AppUtils.divideFloat(bounds, 2), AppUtils.divideFloat(measuredHeight, 3), textPaint);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given, whatever their mode, then computes the same geometry as
        // setProgress.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        trackStart = leftBound;
        trackEnd = measuredWidth - rightBound;
        float lineY = showText ? ((measuredHeight - topPadding - bottomPadding) * 3 / 4f) : ((measuredHeight - topPadding - bottomPadding) / 2.0f);
        centerY = lineY;
        trackLength = trackEnd - trackStart;
        thumbX = trackStart + (progress - minProgress) / (float) (maxProgress - minProgress) * trackLength;
        anchorX = trackStart + (anchorProgress - minProgress) / (float) (maxProgress - minProgress) * trackLength;
        pixelsPerUnit = trackLength / (maxProgress - minProgress);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning true for every action keeps the view receiving the rest of the gesture; up
        // needs no work because progress is already updated on down and move.
        return true;
    }

    /**
     * Converts a touch x into progress and snaps the thumb to a whole unit. Example: track start 20,
     * track length 200, range 100, touch at 71 gives (51 / 200) * 100 = 25.5, truncated to 25, so
     * the thumb snaps to 25 * 2 + 20 = 70.
     */
    public final void updateProgressFromTouch(MotionEvent event) {
        float touchX = event.getX();
        thumbX = touchX;

        int newProgress = 0;
        if (thumbX > trackStart && thumbX < trackEnd) {
            float progressOffset = (thumbX - trackStart);
            newProgress = (int) (progressOffset / trackLength * (maxProgress - minProgress)) + minProgress;
            thumbX = (newProgress - minProgress) * pixelsPerUnit + trackStart;
        }
        // Touches at or past either end clamp to maxProgress or minProgress and pin the thumb to
        // that end, which also covers touches outside the view.
        if (thumbX >= trackEnd) {
            newProgress = maxProgress;
            thumbX = trackEnd;
        }
        if (thumbX <= trackStart) {
            newProgress = minProgress;
            thumbX = trackStart;
        }
        // Redraws and notifies only on a real change, so dragging within one step neither redraws
        // nor fires the listener.
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (listener != null) {
                int t = progress;
                listener.onProgressChanged(t);
            }
        }
    }
}
