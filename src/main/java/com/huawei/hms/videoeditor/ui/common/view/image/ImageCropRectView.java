/*
 * Lets the user drag the edges and corners of a crop rectangle and redraws it as a white outline.
 * The rectangle lives in the static fields of CropBounds, so every instance shares one rectangle.
 * The per-instance cropBounds object supplies margin, touch slop and minimum-size offsets. A press
 * records which edges lie within tolerance; moves rewrite the shared bounds and request a redraw;
 * a release clears the grab flags.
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
public class ImageCropRectView extends View {

    /**
     * Kept by setInputPargarm for callers.
     */
    public CropInputParams inputParams;

    public static final int DEFAULT_VALUE = 0;

    public int paddingTop;
    public int paddingLeft;

    public int viewHeight;
    public int viewWidth;

    /**
     * The drawn rectangle: the shared bounds inset by half the margin, recomputed on every draw.
     */
    public int cropLeft;

    public int cropTop;

    public int cropRight;

    public int cropBottom;

    public float touchX;
    public CropBounds cropBounds;

    public float scale;

    /**
     * Edge flags are set on ACTION_DOWN and cleared on ACTION_UP.
     */
    public boolean touchLeftEdge = false;
    public boolean touchTopEdge = false;
    public boolean touchRightEdge = false;
    public boolean touchBottomEdge = false;

    /**
     * A corner counts as grabbed only when both of its adjacent edges were within tolerance.
     */
    public boolean grabTopLeft = false;
    public boolean grabBottomLeft = false;
    public boolean grabTopRight = false;
    public boolean grabBottomRight = false;

    /**
     * True when any edge was within tolerance at the press; move handling does nothing unless it
     * is set.
     */
    public boolean touchingAny = false;

    public ImageCropRectView(Context context, @Nullable AttributeSet attr) {
        super(context, attr, DEFAULT_VALUE);
    }

    public static final class CropInputParams {

        public int cropLeft;
        public int cropTop;
        public int cropRight;
        public int cropBottom;
        public int viewWidth;
        public int viewHeight;
    }

    public static final class CropBounds {

        /**
         * Static, so these four bounds are shared by every CropBounds object and every view of
         * this class.
         */
        public static int boundLeft;
        public static int boundTop;
        public static int boundRight;
        public static int boundBottom;
        /**
         * margin widens the touch tolerance and insets the drawn outline; offsetLeft and offsetTop
         * add to the margin to set the minimum gap between opposite edges.
         */
        public int margin, touchSlop, offsetLeft, offsetTop;
    }

    public void setInputPargarm(CropInputParams inputParams) {
        this.inputParams = inputParams;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // Converts 1.5dp to pixels, rounding by adding 0.5 before truncation: density 2 gives 3.5,
        // so 3px; density 3 gives 5px.
        int dpLineWidth = (int) (getContext().getResources().getDisplayMetrics().density * 1.5F + 1 * 0.5F);
        paint.setStrokeWidth(dpLineWidth);
        // With margin 20 the outline is inset 10px on every side; with no cropBounds it is drawn
        // on the bounds themselves.
        float offset = cropBounds != null ? (float) cropBounds.margin * 1.0F / 2 : 0;
        cropLeft = (int) (CropBounds.boundLeft + offset);
        cropTop = (int) (CropBounds.boundTop + offset);
        cropRight = (int) (CropBounds.boundRight - offset);
        cropBottom = (int) (CropBounds.boundBottom - offset);

        RectF rectF = new RectF(cropLeft, cropTop, cropRight, cropBottom);
        canvas.drawRect(rectF, paint);
        int none = LogUtils.NONE;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // cropBounds must be assigned before the first press, since margin and touchSlop are
            // read here without a null check.
            int tolerance = cropBounds.margin + cropBounds.touchSlop;
            int expandedLeft = CropBounds.boundLeft;
            int expandedTop = CropBounds.boundTop;
            int expandedRight = CropBounds.boundRight;
            int expandedBottom = CropBounds.boundBottom;

            // Each bound is measured against the touch point: with tolerance 30 an edge is
            // grabbed only if the touch lies within 30 of its bound.
            touchLeftEdge = Math.abs(event.getX() - expandedLeft) <= tolerance;
            touchTopEdge = Math.abs(event.getY() - expandedTop) <= tolerance;
            touchRightEdge = Math.abs(event.getX() - expandedRight) <= tolerance;
            touchBottomEdge = Math.abs(event.getY() - expandedBottom) <= tolerance;

            grabTopLeft = touchLeftEdge && touchTopEdge;
            grabBottomLeft = touchLeftEdge && touchBottomEdge;
            grabTopRight = touchRightEdge && touchTopEdge;
            grabBottomRight = touchRightEdge && touchBottomEdge;

            touchingAny = touchLeftEdge || touchTopEdge || touchRightEdge || touchBottomEdge;
        }

        // Clearing every flag here means a later move with no new press leaves the rectangle
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            grabTopLeft = false;
            grabBottomLeft = false;
            grabTopRight = false;
            grabBottomRight = false;
            touchLeftEdge = false;
            touchTopEdge = false;
            touchRightEdge = false;
            touchBottomEdge = false;
            if (touchingAny) {
                touchingAny = false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchX = event.getX();
            float touchY = event.getY();

            if (touchingAny) {
                // The minimum gap kept between opposite edges. With offsetLeft 40 and margin 20
                // the gap is 60, so with boundRight at 800 the left edge can move no further right
                // than 740.
                int cropBoundOffsetX = cropBounds.offsetLeft + cropBounds.margin;
                int cropBoundOffsetY = cropBounds.offsetTop + cropBounds.margin;

                int minLeftBound = CropBounds.boundLeft;
                int minTopBound = CropBounds.boundTop;
                int maxRightBound = CropBounds.boundRight;
                int maxBottomBound = CropBounds.boundBottom;

                // Corners are tried before single edges. If a grabbed corner fails its limits, the
                // chain falls through to the single-edge branches, so only one of its edges may
                // still move.
                if (grabTopLeft && touchX >= 0 && touchY >= 0 && touchX <= maxRightBound - cropBoundOffsetX
                        && touchY <= maxBottomBound - cropBoundOffsetY) {
                    CropBounds.boundLeft = (int) touchX;
                    CropBounds.boundTop = (int) touchY;
                } else if (grabBottomLeft && touchX >= 0 && touchY <= viewHeight && touchX <= maxRightBound - cropBoundOffsetX
                        && touchY >= minTopBound + cropBoundOffsetY) {
                    CropBounds.boundLeft = (int) touchX;
                    CropBounds.boundBottom = (int) touchY;
                } else if (grabTopRight && touchX <= viewWidth && touchY >= 0 && touchX >= minLeftBound + cropBoundOffsetX
                        && touchY <= maxBottomBound - cropBoundOffsetY) {
                    CropBounds.boundRight = (int) touchX;
                    CropBounds.boundTop = (int) touchY;
                } else if (grabBottomRight && touchX <= viewWidth && touchY <= viewHeight && touchX >= minLeftBound + cropBoundOffsetX
                        && touchY >= minTopBound + cropBoundOffsetY) {
                    CropBounds.boundRight = (int) touchX;
                    CropBounds.boundBottom = (int) touchY;
                } else if (touchLeftEdge && touchX >= 0 && touchX <= maxRightBound - cropBoundOffsetX) {
                    CropBounds.boundLeft = (int) touchX;
                } else if (touchTopEdge && touchY >= 0 && touchY <= maxBottomBound - cropBoundOffsetY) {
                    CropBounds.boundTop = (int) touchY;
                } else if (touchRightEdge && touchX <= viewWidth && touchX >= minLeftBound + cropBoundOffsetX) {
                    CropBounds.boundRight = (int) touchX;
                } else if (touchBottomEdge && touchY <= viewHeight && touchY >= minTopBound + cropBoundOffsetY) {
                    CropBounds.boundBottom = (int) touchY;
                }
                // Requests a redraw on every move that began on an edge, even when no branch
                // changed a bound.
                postInvalidate();
            }
        }
        // Always true, so this view keeps receiving the rest of each gesture.
        return true;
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
