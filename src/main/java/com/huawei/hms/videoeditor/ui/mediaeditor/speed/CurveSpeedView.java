/*
 * Draws and edits a speed curve. setPoints copies the SpeedRange points in. onDraw maps each
 * point's startValue to x as a fraction of the width and its endValue to y on a log scale, then
 * joins neighbouring points with lines. A touch down picks the point nearest the finger, and each
 * move sets that point's speed from the finger's height; the edited list stays in points.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.speed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import speed.SpeedRange;

/**
 * A speed curve: its points run from the clip's start (left) to its end (right), and a point's
 * height is its speed, 0.1x at the bottom, 1x in the middle and 10x at the top. Dragging moves
 * the point nearest the finger up or down.
 */
public class CurveSpeedView extends View {
    public final List<SpeedRange> points = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Index of the dragged point, -1 when none; any action other than down or move clears it.
     */
    private int dragIndex = -1;

    public CurveSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(4.0F);
    }

    public final void setPoints(List<SpeedRange> newPoints) {
        points.clear();
        points.addAll(newPoints);
        invalidate();
    }

    private float xOf(SpeedRange point) {
        return point.startValue * getWidth();
    }

    /**
     * Speed 10 gives log10 1, so y is (1-1)/2 = 0 (the top); speed 1 gives half the height; speed
     * 0.1 gives the full height.
     */
    private float yOf(SpeedRange point) {
        return (1.0F - (float) Math.log10(point.endValue)) / 2.0F * getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < points.size(); i++) {
            SpeedRange point = points.get(i);
            canvas.drawCircle(xOf(point), yOf(point), 12.0F, paint);
            if (i > 0) {
                SpeedRange previous = points.get(i - 1);
                canvas.drawLine(xOf(previous), yOf(previous), xOf(point), yOf(point), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                for (int i = 0; i < points.size(); i++) {
                    // Only the x distance counts, and strict less-than keeps the earlier point on
                    // a tie.
                    if (dragIndex < 0 || Math.abs(xOf(points.get(i)) - event.getX())
                            < Math.abs(xOf(points.get(dragIndex)) - event.getX())) {
                        dragIndex = i;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0 && getHeight() > 0) {
                    // The clamp pins the speed between 10x and 0.1x, and the height check above
                    // avoids dividing by zero; a finger a quarter of the way down gives level 0.25
                    // and 10^0.5 ≈ 3.16x.
                    float level = Math.max(0.0F, Math.min(1.0F, event.getY() / getHeight()));
                    float speed = (float) Math.pow(10.0, 1.0F - 2.0F * level);
                    // Only the speed changes; the point keeps its x.
                    points.set(dragIndex, new SpeedRange(points.get(dragIndex).startValue, speed));
                    invalidate();
                }
                return true;
            default:
                dragIndex = -1;
                return true;
        }
    }
}
