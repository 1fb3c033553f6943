/*
 * Shows and edits a crop rectangle over a picture that may be turned. setCrop stores the crop and
 * its bounds in unturned picture units, and updateMatrix builds the picture-to-view matrix and its
 * inverse; the matrix is rebuilt again when the view's size changes. onDraw uses the matrix to
 * paint, and onTouchEvent uses the inverse to turn finger positions into picture points. A drag
 * begins on ACTION_DOWN, where edgesAt picks the sides to move, feeds picture-unit deltas to drag
 * on each ACTION_MOVE, and calls the listener once on ACTION_UP or ACTION_CANCEL. Until setCrop
 * has given non-empty bounds, nothing is drawn and touches are refused.
 */
package com.huawei.hms.videoeditor.ui.common.view.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Crop frame over a picture. The crop and its bounds are kept in the picture's own (unturned)
 * coordinates; the view shows them turned by the rotation and fitted into itself. Dragging an
 * edge or a corner moves that side, dragging inside moves the frame, always inside the bounds and,
 * when a ratio is fixed, at that ratio as seen on screen.
 */
public class CropView extends View {
    public interface CropListener {
        void onCropChanged();
    }

    /**
     * Bit flags: LEFT or RIGHT can be ORed with TOP or BOTTOM to drag a corner, while MOVE is only
     * ever used alone.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    private final RectF crop = new RectF();
    private final RectF bounds = new RectF();
    private int rotation;
    private float aspectWidth;
    private float aspectHeight;
    private CropListener listener;
    private final Paint shadowPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Both sizes are in screen pixels, and each use turns them into picture units through
     * inverse.mapRadius(1).
     */
    private final float touchSlop;
    private final float minSize;
    /**
     * Holds the flags chosen on ACTION_DOWN, and 0 while no drag is running.
     */
    private int dragEdges;
    /**
     * The picture point of the previous event, so each ACTION_MOVE passes only the distance moved
     * since then.
     */
    private final float[] last = new float[2];

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSize = 48 * density;
        shadowPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setIcropListener(CropListener listener) {
        this.listener = listener;
    }

    public void setOverlayShadowColor(int color) {
        shadowPaint.setColor(color);
        invalidate();
    }

    /** A copy of the crop, in picture coordinates. */
    public RectF getCrop() {
        return new RectF(crop);
    }

    /** Shows newCrop inside newBounds, the picture turned by rotation degrees. */
    public void setCrop(RectF newCrop, RectF newBounds, int rotation) {
        if (newBounds == null) {
            return;
        }
        bounds.set(newBounds);
        this.rotation = rotation;
        crop.set(newCrop == null ? newBounds : newCrop);
        // When the crop does not overlap the bounds, intersect returns false and leaves the crop
        // unchanged, so the crop falls back to the whole bounds.
        if (!crop.intersect(bounds)) {
            crop.set(bounds);
        }
        updateMatrix();
        invalidate();
    }

    /** Frees the ratio. */
    public void clearAspectRatio() {
        aspectWidth = 0;
        aspectHeight = 0;
        invalidate();
    }

    /** Fixes the ratio, width to height as seen on screen; the crop shrinks about its centre to it. */
    public void setAspectRatio(float width, float height) {
        aspectWidth = width;
        aspectHeight = height;
        // The ratio is stored even when it is not applied here, so later drags keep it; a zero or
        // negative side makes pictureRatio return 0, which frees the ratio.
        if (width <= 0 || height <= 0 || crop.isEmpty()) {
            return;
        }
        // The crop only shrinks, so it stays inside its old area. For example, with a ratio of
        // 16/9 a 400x400 crop becomes 400x225, while a 400x100 crop becomes 177.8x100.
        float ratio = pictureRatio();
        float newWidth = crop.width();
        float newHeight = newWidth / ratio;
        if (newHeight > crop.height()) {
            newHeight = crop.height();
            newWidth = newHeight * ratio;
        }
        float cx = crop.centerX();
        float cy = crop.centerY();
        crop.set(cx - newWidth / 2, cy - newHeight / 2, cx + newWidth / 2, cy + newHeight / 2);
        invalidate();
    }

    /** The fixed ratio in picture coordinates (width / height), 0 when free. */
    private float pictureRatio() {
        if (aspectWidth <= 0 || aspectHeight <= 0) {
            return 0;
        }
        // At 90 or 270 degrees the screen's width runs along the picture's height, so the ratio
        // flips: 16:9 on screen becomes 9/16 = 0.5625 in the picture.
        boolean sideways = Math.abs(rotation) % 180 == 90;
        return sideways ? aspectHeight / aspectWidth : aspectWidth / aspectHeight;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        if (bounds.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            inverse.reset();
            return;
        }
        // The steps run in this order: turn the picture about the centre of its bounds, centre the
        // turned box at the origin, scale it to fit the padded area, then move it to that area's
        // centre. For example, 1000x500 bounds at 90 degrees turn into 500x1000, and a 400x400
        // view gives a scale of min(0.8, 0.4) = 0.4.
        matrix.setRotate(rotation, bounds.centerX(), bounds.centerY());
        RectF turned = new RectF(bounds);
        matrix.mapRect(turned);
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availableWidth / turned.width(), availableHeight / turned.height());
        matrix.postTranslate(-turned.centerX(), -turned.centerY());
        matrix.postScale(scale, scale);
        matrix.postTranslate(getPaddingLeft() + availableWidth / 2, getPaddingTop() + availableHeight / 2);
        // onTouchEvent and the size conversions read this inverse.
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.isEmpty()) {
            return;
        }
        canvas.save();
        // The shadow is painted in picture units, so it turns with the picture; the side bands
        // span only the crop's height, so they don't overlap the top and bottom bands.
        canvas.concat(matrix);
        canvas.drawRect(bounds.left, bounds.top, bounds.right, crop.top, shadowPaint);
        canvas.drawRect(bounds.left, crop.bottom, bounds.right, bounds.bottom, shadowPaint);
        canvas.drawRect(bounds.left, crop.top, crop.left, crop.bottom, shadowPaint);
        canvas.drawRect(crop.right, crop.top, bounds.right, crop.bottom, shadowPaint);
        canvas.restore();
        // The frame is mapped to the screen and drawn after restore, so the scale does not change
        // its stroke width.
        RectF frame = new RectF(crop);
        matrix.mapRect(frame);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bounds.isEmpty()) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragEdges = edgesAt(point[0], point[1]);
                last[0] = point[0];
                last[1] = point[1];
                // Returning false on ACTION_DOWN means the rest of that gesture is not delivered
                // to this view, which leaves a touch outside the crop for the views beneath.
                return dragEdges != 0;
            case MotionEvent.ACTION_MOVE:
                if (dragEdges != 0) {
                    drag(point[0] - last[0], point[1] - last[1]);
                    last[0] = point[0];
                    last[1] = point[1];
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears about a change only once, when the drag ends, not on every
                // move.
                if (dragEdges != 0 && listener != null) {
                    listener.onCropChanged();
                }
                dragEdges = 0;
                return true;
            default:
                return true;
        }
    }

    /** The sides near a picture point (LEFT|TOP ... for corners), MOVE inside the crop, 0 outside. */
    private int edgesAt(float x, float y) {
        // This converts the slop into picture units: at a scale of 0.4 and a density of 1, 24
        // pixels become 60 picture units.
        float slop = touchSlop * inverse.mapRadius(1);
        int edges = 0;
        boolean inX = x > crop.left - slop && x < crop.right + slop;
        boolean inY = y > crop.top - slop && y < crop.bottom + slop;
        // On a crop narrower than twice the slop, both sides can be near the finger; the else-if
        // then prefers left over right, and top over bottom in the same way.
        if (inY && Math.abs(x - crop.left) <= slop) {
            edges |= LEFT;
        } else if (inY && Math.abs(x - crop.right) <= slop) {
            edges |= RIGHT;
        }
        if (inX && Math.abs(y - crop.top) <= slop) {
            edges |= TOP;
        } else if (inX && Math.abs(y - crop.bottom) <= slop) {
            edges |= BOTTOM;
        }
        if (edges == 0 && crop.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    private void drag(float dx, float dy) {
        if (dragEdges == MOVE) {
            // The delta is clamped so the frame stays inside the bounds: with crop.left at 10,
            // bounds.left at 0 and dx at -30, the frame moves by -10.
            dx = Math.max(bounds.left - crop.left, Math.min(dx, bounds.right - crop.right));
            dy = Math.max(bounds.top - crop.top, Math.min(dy, bounds.bottom - crop.bottom));
            crop.offset(dx, dy);
            return;
        }
        // The smallest side allowed is capped at the bounds' smaller side, so the limit can always
        // be met.
        float min = Math.min(minSize * inverse.mapRadius(1), Math.min(bounds.width(), bounds.height()));
        RectF moved = new RectF(crop);
        if ((dragEdges & LEFT) != 0) {
            moved.left = Math.max(bounds.left, Math.min(moved.left + dx, moved.right - min));
        }
        if ((dragEdges & RIGHT) != 0) {
            moved.right = Math.min(bounds.right, Math.max(moved.right + dx, moved.left + min));
        }
        if ((dragEdges & TOP) != 0) {
            moved.top = Math.max(bounds.top, Math.min(moved.top + dy, moved.bottom - min));
        }
        if ((dragEdges & BOTTOM) != 0) {
            moved.bottom = Math.min(bounds.bottom, Math.max(moved.bottom + dy, moved.top + min));
        }
        float ratio = pictureRatio();
        if (ratio > 0) {
            // The side not dragged follows the dragged one; a frame that would leave the bounds
            // stays as it was.
            if ((dragEdges & (LEFT | RIGHT)) != 0) {
                // For example, with a ratio of 2 a width of 300 gives a height of 150. If a
                // horizontal side was dragged, the height is derived, moving the top when TOP was
                // dragged and the bottom otherwise; if only a vertical side was dragged, the width
                // is derived and the right edge moves.
                float height = moved.width() / ratio;
                if ((dragEdges & TOP) != 0) {
                    moved.top = moved.bottom - height;
                } else {
                    moved.bottom = moved.top + height;
                }
            } else {
                float width = moved.height() * ratio;
                moved.right = moved.left + width;
            }
            // If the fitted frame would leave the bounds, the whole step is dropped and the crop
            // is left unchanged.
            if (moved.left < bounds.left || moved.top < bounds.top || moved.right > bounds.right
                    || moved.bottom > bounds.bottom) {
                return;
            }
        }
        crop.set(moved);
    }
}
