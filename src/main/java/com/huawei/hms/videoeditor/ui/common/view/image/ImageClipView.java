/*
 * Draws a crop-style frame over the whole view: a thin white border, a rule-of-thirds grid, and
 * thicker white corner and mid-edge handles. All of it is recomputed from the current width and
 * height on every draw. The clip fields are rewritten inside onDraw to span the full view. Touch
 * handling returns false only for a press and true for other actions. Layout and measure defer to
 * View.
 */
package com.huawei.hms.videoeditor.ui.common.view.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.log.LogUtils;

@SuppressLint("AppCompatCustomView")
public class ImageClipView extends View {

    /**
     * Edges of the drawn frame in pixels; onDraw resets them to 0, 0, width and height each time
     * it runs.
     */
    public int clipLeft;
    public int clipTop;
    public int clipRight;
    public int clipBottom;

    public ImageClipView(Context context, @Nullable AttributeSet attr) {
        super(context, attr, 0);
    }

    public static final class ClipListener {

    }

    public void setInputPargarm(ClipListener listener) {
    }

    /**
     * Scales by screen density and rounds half away from zero before the int cast truncates: at
     * density 3, 1.5dp gives 4.5 + 0.5 = 5, and -1dp gives -3.5, which truncates to -3.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5F : -0.5F));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paintA = new Paint();
        paintA.setAntiAlias(true);
        paintA.setStyle(Paint.Style.STROKE);
        paintA.setColor(Color.WHITE);
        paintA.setStrokeWidth(dpToPx(1.5F));
        clipTop = (int) (0 + 0.0F);
        clipLeft = (int) (0 + 0.0F);
        clipBottom = (int) (getHeight() - 0.0F);
        clipRight = (int) (getWidth() - 0.0F);
        RectF rectF = new RectF(clipLeft, clipTop, clipRight, clipBottom);
        canvas.drawRect(rectF, paintA);

        Paint paintB = new Paint();
        paintB.setStyle(Paint.Style.STROKE);
        paintB.setColor(Color.WHITE);
        paintB.setStrokeWidth(dpToPx(1.5F));
        // Grid lines sit at one and two thirds of each side; for a width of 900 the vertical lines
        // fall at x = 300 and x = 600.
        float lineVW = rectF.width() / 3;
        float lineVH = rectF.height() / 3;
        
        canvas.drawLine(rectF.left + lineVW, rectF.top, rectF.left + lineVW, rectF.bottom, paintB);
        
        canvas.drawLine(rectF.right - lineVW, rectF.top, rectF.right - lineVW, rectF.bottom, paintB);
        
        canvas.drawLine(rectF.left, rectF.top + lineVH, rectF.right, rectF.top + lineVH, paintB);
        
        canvas.drawLine(rectF.left, rectF.bottom - lineVH, rectF.right, rectF.bottom - lineVH, paintB);

        Paint paintC = new Paint();
        paintC.setStyle(Paint.Style.STROKE);
        paintC.setColor(Color.WHITE);
        paintC.setStrokeWidth(dpToPx(2.6F));
        paintC.setAntiAlias(true);
        
        // Each corner handle runs 20dp inward along both adjacent edges.
        float outLength = dpToPx(20);
        float lineStrokeWidth = paintA.getStrokeWidth();
        float strokeWidth = paintA.getStrokeWidth();
        // Both widths come from paintA, so offset is 0 and clipOffset is half the border stroke.
        // At density 2 the stroke is 3px, so corner handles start 1.5px beyond the frame edge and
        // cover the border's outer half.
        float offset = (strokeWidth - lineStrokeWidth) / 2f;
        float clipOffset = offset + strokeWidth / 2f;
        // The frame starts at 0, so these halves are also the centre coordinates used for the
        // mid-edge handles.
        int halfHeight = (clipBottom - clipTop) / 2;
        int halfWidth = (clipRight - clipLeft) / 2;
        
        // Left mid-edge handle, 40dp tall, centred vertically and inset 2dp so the thicker stroke
        // stays inside the frame.
        canvas.drawLine(rectF.left + dpToPx(2), halfHeight - dpToPx(20), rectF.left + dpToPx(2), halfHeight + dpToPx(20), paintC);
        
        // Each corner is drawn as two segments, one vertical and one horizontal, meeting 2dp
        // inside the corner.
        canvas.drawLine(rectF.left + dpToPx(2), rectF.top - clipOffset, rectF.left + dpToPx(2), rectF.top + outLength,
                paintC);
        
        canvas.drawLine(rectF.left - clipOffset, rectF.top + dpToPx(2), rectF.left + outLength, rectF.top + dpToPx(2),
                paintC);
        
        canvas.drawLine(rectF.right + offset - dpToPx(2), rectF.top - clipOffset, rectF.right + offset - dpToPx(2),
                rectF.top + outLength, paintC);
        
        canvas.drawLine(rectF.right + clipOffset, rectF.top - offset + dpToPx(2), rectF.right - outLength,
                rectF.top - offset + dpToPx(2), paintC);
        
        // Top mid-edge handle, 40dp wide and centred horizontally; the bottom and right mid-edge
        // handles below mirror this one and the left one.
        canvas.drawLine(halfWidth - dpToPx(20), rectF.top - offset + dpToPx(2), halfWidth + dpToPx(20), rectF.top - offset + dpToPx(2),
                paintC);
        
        canvas.drawLine(rectF.left - offset + dpToPx(2), rectF.bottom + clipOffset, rectF.left - offset + dpToPx(2),
                rectF.bottom - outLength, paintC);
        
        canvas.drawLine(rectF.left - clipOffset, rectF.bottom + offset - dpToPx(2), rectF.left + outLength,
                rectF.bottom + offset - dpToPx(2), paintC);
        
        canvas.drawLine(rectF.right + offset - dpToPx(2), rectF.bottom + clipOffset, rectF.right + offset - dpToPx(2),
                rectF.bottom - outLength, paintC);
        
        canvas.drawLine(rectF.right + offset - dpToPx(2), halfHeight - dpToPx(20), rectF.right + offset - dpToPx(2),
                halfHeight + dpToPx(20), paintC);
        
        canvas.drawLine(rectF.right + clipOffset, rectF.bottom + offset - dpToPx(2), rectF.right - outLength,
                rectF.bottom + offset - dpToPx(2), paintC);
        
        canvas.drawLine(halfWidth - dpToPx(20), rectF.bottom + offset - dpToPx(2), halfWidth + dpToPx(20),
                rectF.bottom + offset - dpToPx(2), paintC);
        int none = LogUtils.NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean touchEvent = true;
        // Returning false on a press tells Android this view does not take the gesture, so the
        // later MOVE and UP events of that gesture are not delivered here.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchEvent = false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchEvent = true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            float touchY = event.getY();
        }
        return touchEvent;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int none = LogUtils.NONE;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int none = LogUtils.NONE;
    }

}
