/*
 * Square touch pad with a grid, a border, a centred bitmap and a draggable dot that places a point
 * on two axes. Drags move the dot inside a margin of pointRadius plus strokeWidth. On release, the
 * dot snaps to the centre when it is within pointRadius of it on both axes. A linked peerView is
 * locked while this view is pressed and takes this view's x during drags. updatePointFromValue
 * turns axis values into pixels through scale, which onSizeChanged sets so that 5 units reach from
 * the centre to the margin.
 */
package com.huawei.hms.audioeditor.ui.common.widget;

import app.common.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.hms.audioeditor.ui.R;

import util.log.LogUtil;

/**
 * 空间音频定位View
 */
public class SpatialOrientationView extends View {
    /**
     * About 1.5dp from the system density; used as the stroke width and as part of the margin the
     * dot must keep from the edges.
     */
    public final int strokeWidth = (int) (1.5F * Resources.getSystem().getDisplayMetrics().density);

    /**
     * Half the screen width; onMeasure never reports a side larger than this.
     */
    public final int maxSize;

    public final Paint gridPaint;

    /**
     * Translucent white used only for the inner grid lines; the border and centre cross use a
     * different colour.
     */
    public final int gridColor;

    /**
     * 中心图片id
     */
    public int centerBitmapId = -1;

    /**
     * 中心图片
     */
    public Bitmap centerBitmap;

    /**
     * Pixel size of the centre bitmap, used to centre it in onDraw; both stay 0 when no bitmap was
     * decoded.
     */
    public int bitmapWidth;

    public int bitmapHeight;

    /**
     * 点选中状态颜色
     */
    public int activeColor = 0xff6555e6;

    /**
     * 是否是压下状态
     */
    public boolean pressed = false;

    /**
     * 是否支持接收事件
     */
    public boolean interactive = true;

    /**
     * 是指哪个轴的控索
     */
    public int viewType = 1;

    /**
     * 半径
     */
    public int pointRadius = (int) (8 * Resources.getSystem().getDisplayMetrics().density);

    /**
     * 绘制点的坐标，左上角坐标轴为x,y轴.
     */
    public float touchX;
    /**
     * Both coordinates are in view pixels with y growing downward, which is why
     * updatePointFromValue flips the y value.
     */
    public float touchY;

    /**
     * view最大长度、宽度
     */
    public int viewSize = 0;

    /**
     * Axis units per pixel; it stays 1 until the first size change.
     */
    public float scale = 1f;

    /**
     * Null unless assigned from elsewhere; when null, no locking, x syncing or snapping of a
     * second view happens.
     */
    public SpatialOrientationView peerView;

    public SpatialOrientationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SpatialOrientationView);
        // -1 when the attribute is missing; only positive IDs are decoded.
        centerBitmapId = typedArray.getResourceId(R.styleable.SpatialOrientationView_sov_center_bitmap, -1);
        viewType = typedArray.getInt(R.styleable.SpatialOrientationView_sov_view_type, 1);
        activeColor = typedArray.getColor(R.styleable.SpatialOrientationView_sov_active_color, 0xff6555e6);
        // Falls back to 8dp in pixels, the same as the field default.
        pointRadius = typedArray.getDimensionPixelSize(R.styleable.SpatialOrientationView_sov_point_radius, (int) (8 * Resources.getSystem().getDisplayMetrics().density));
        typedArray.recycle();

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);

        gridPaint.setStrokeWidth(strokeWidth);
        gridColor = 0x26ffffff;

        if (centerBitmapId > 0) {
            centerBitmap = BitmapFactory.decodeResource(getResources(), centerBitmapId);
            if (centerBitmap != null) {
                bitmapWidth = centerBitmap.getWidth();
                bitmapHeight = centerBitmap.getHeight();
            }
        }

        maxSize = AppUtils.getScreenWidth(context) / 2;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A locked view still consumes its events, but the dot does not move.
        if (!interactive) {
            return true;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Locking the peer stops both views being dragged at once, and it marks the peer
                // to receive x updates below.
                if (peerView != null) {
                    peerView.interactive = false;
                }
                pressed = true;
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // Moves are clamped, but the initial press position is not.
                clampToBounds();

                // 同步对端View的x坐标
                if (peerView != null && !peerView.interactive) {
                    int logLevel = LogUtil.logLevel;
                    peerView.touchX = touchX;
                    peerView.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Release unlocks the peer and settles both views, so the peer also snaps or
                // clamps after following this view's x.
                if (peerView != null) {
                    peerView.interactive = true;
                }
                touchX = event.getX();
                touchY = event.getY();
                snapToCenterOrClamp();
                if (peerView != null) {
                    peerView.snapToCenterOrClamp();
                }
                break;
            default:
                break;
        }
        // Runs after every event, including actions that changed nothing.
        invalidate();
        return true;
    }

    /**
     * 同步点的值
     * 
     * @param x x轴当前值
     * @param y y轴当前值（viewType为1时使用）
     * @param z z轴当前值（其他viewType时使用）
     */
    public final void updatePointFromValue(float x, float y, float z) {
        // Guards the division below; scale can be 0 or negative when half the width is not larger
        // than pointRadius plus strokeWidth.
        if (scale <= 0) {
            scale = 1f;
        }

        // For viewSize 400, pointRadius 24 and strokeWidth 4, scale is 5 / 172. An x of 5 gives
        // 172 + 200 = 372 px, and a y of 5 gives 200 - 172 = 28 px, exactly the clamp limits.
        touchX = x / scale;
        // viewType 1 plots y on the vertical axis; every other type plots z.
        if (viewType == 1) {
            touchY = y / scale;
        } else {
            touchY = z / scale;
        }
        touchX += viewSize / 2f;
        touchY = viewSize / 2f - touchY;
        invalidate();
    }

    public final void snapToCenterOrClamp() {
        int logLevel = LogUtil.logLevel;
        // The snap zone is a square of pointRadius on each side of the centre; with a radius of
        // 24, a release at (210, 190) in a 400 view moves to (200, 200).
        float snapDistance = pointRadius;
        float targetCenter = viewSize / 2f;
        if (Math.abs(touchX - targetCenter) < snapDistance && Math.abs(touchY - targetCenter) < snapDistance) {
            touchX = targetCenter;
            touchY = targetCenter;
            invalidate();
        } else {
            clampToBounds();
        }
    }

    public final void clampToBounds() {
        // The dot centre is kept within margin of every edge; for viewSize 400, radius 24 and
        // stroke 4, both coordinates are held to the range 28 to 372.
        int margin = pointRadius + strokeWidth;
        int bottomBarY = viewSize - pointRadius - strokeWidth;

        if (touchX <= margin) {
            touchX = margin;
        }

        if (touchX >= bottomBarY) {
            touchX = bottomBarY;
        }

        if (touchY <= margin) {
            touchY = margin;
        }

        if (touchY >= bottomBarY) {
            touchY = bottomBarY;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Lines at one, two and three quarters of the side, both vertical and horizontal.
        int interval = viewSize / 4;
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(gridColor);
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(i * interval, 0, i * interval, viewSize, gridPaint);
            canvas.drawLine(0, i * interval, viewSize, i * interval, gridPaint);
        }

        // The border and centre cross take the active colour while the view is pressed, and
        // half-transparent white otherwise.
        if (pressed) {
            gridPaint.setColor(activeColor);
        } else {
            gridPaint.setColor(0x80ffffff);
        }
        // Offsetting each border line by half the stroke keeps its full width inside the view.
        int p = strokeWidth / 2;
        canvas.drawLine(0, p, viewSize, p, gridPaint);
        canvas.drawLine(viewSize - p, 0, viewSize - p, viewSize, gridPaint);
        canvas.drawLine(viewSize, viewSize - p, 0, viewSize - p, gridPaint);
        canvas.drawLine(p, viewSize, p, 0, gridPaint);

        // Redraws the centre cross over the inner grid line in the border colour.
        canvas.drawLine(0, interval * 2, viewSize, interval * 2, gridPaint);
        canvas.drawLine(interval * 2, 0, interval * 2, viewSize, gridPaint);

        // Fill style applies to the bitmap and the dot drawn next.
        gridPaint.setStyle(Paint.Style.FILL);

        if (centerBitmapId > 0 && centerBitmap != null) {
            // 绘制中心图
            gridPaint.setColor(Color.WHITE);
            float bitmapLeft = (viewSize - bitmapWidth) / 2f;
            float bitmapTop = (viewSize - bitmapHeight) / 2f;
            canvas.drawBitmap(centerBitmap, bitmapLeft, bitmapTop, gridPaint);
        }
        // 绘制移动点
        gridPaint.setColor(activeColor);
        canvas.drawCircle(touchX, touchY, pointRadius, gridPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures a square of the larger resolved side, capped at maxSize; an exact 1080 width
        // with a screen width of 1080 gives 540 by 540.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int resolvedWidth = resolveSize(widthSize, widthMeasureSpec);
        int resolvedHeight = resolveSize(heightSize, heightMeasureSpec);
        int size = Math.max(resolvedWidth, resolvedHeight);
        size = Math.min(size, maxSize);
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the width is used, relying on onMeasure having made the view square.
        viewSize = w;
        // Maps 5 units onto the pixel distance from the centre to the clamp margin; with w 400,
        // radius 24 and stroke 4, that is 5 / 172.
        scale = 5f / ((w / 2f) - pointRadius - strokeWidth);
        // Centres the dot only when both coordinates are still at or below 0; later size changes
        // keep its current pixel position.
        if (touchX <= 0 && touchY <= 0) {
            touchX = w / 2f;
            touchY = w / 2f;
        }
    }
    // size, scale, touch point, axis and peer view under the names the merged listener reaches
    // (app.dialog.DialogClickListener 4)
    public final int getO() {
        return viewSize;
    }

    public final float getQ() {
        return scale;
    }

    public final float getM() {
        return touchX;
    }

    public final float getN() {
        return touchY;
    }

    public final int getH() {
        // Tells callers which second axis this view plots: y for type 1, z for others.
        return viewType;
    }

    public final SpatialOrientationView getP() {
        return peerView;
    }
}
