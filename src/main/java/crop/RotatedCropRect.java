/*
 * Models a crop rectangle over an image rectangle that is rotated about its own centre. The
 * constructor copies both rects and maps the crop's corners through the inverse rotation. If the
 * crop rect's corners are not all inside the image rect, updateBounds resets corners to the image
 * rect and sets boundingRect to the axis-aligned box around that rect once rotated.
 */
package crop;

import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Arrays;

import util.StringUtils2;

public final class RotatedCropRect {
    public RectF boundingRect;
    public float[] corners;
    public float rotation;
    public final RectF originalRect;

    /**
     * Rotates by minus rotation about the image centre, undoing rotationMatrix.
     */
    public final Matrix inverseRotationMatrix() {
        Matrix matrix = new Matrix();
        matrix.setRotate(-this.rotation, this.originalRect.centerX(), this.originalRect.centerY());
        return matrix;
    }

    public final Matrix rotationMatrix() {
        Matrix matrix = new Matrix();
        RectF rect = this.originalRect;
        matrix.setRotate(this.rotation, rect.centerX(), this.originalRect.centerY());
        return matrix;
    }

    public final void updateBounds() {
        StringUtils2.fillRectPoints(this.originalRect, this.corners);
        // The copy keeps corners unrotated while the rotated points feed the box.
        float[] points = Arrays.copyOf(this.corners, 8);
        rotationMatrix().mapPoints(points);
        // Starting from positive and negative infinity lets the first point set all four sides.
        RectF bounds = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        // Points are x,y pairs, so i walks the odd y indices and i - 1 is the paired x.
        int i = 1;
        while (true) {
            if (i >= points.length) {
                bounds.sort();
                this.boundingRect = bounds;
                return;
            }
            float y = points[i];
            float x = points[i - 1];
            float left = bounds.left;
            if (x < left) {
                left = x;
            }
            bounds.left = left;
            float top = bounds.top;
            if (y < top) {
                top = y;
            }
            bounds.top = top;
            float right = bounds.right;
            // Keeps the larger of x and the current right; bottom uses the same pattern.
            if (!(x > right)) {
                x = right;
            }
            bounds.right = x;
            float bottom = bounds.bottom;
            if (!(y > bottom)) {
                y = bottom;
            }
            bounds.bottom = y;
            i += 2;
        }
    }

    /**
     * True only when each of the four corners of rect passes containsPoint on container.
     */
    public static boolean containsAllCorners(RectF rect, RectF container) {
        float[] rectToPoints = StringUtils2.rectToPoints(rect);
        for (int i = 0; i < 8; i += 2) {
            if (!StringUtils2.containsPoint(container, rectToPoints[i], rectToPoints[i + 1])) {
                return false;
            }
        }
        return true;
    }

    public RotatedCropRect(float rotation, RectF originalRect, RectF boundingRect) {
        this.rotation = rotation;
        // Both rects are copied, so later changes to the caller's rects don't reach this object.
        this.originalRect = new RectF(originalRect);
        RectF boundsCopy = new RectF(boundingRect);
        this.boundingRect = boundsCopy;
        float[] rectToPoints = StringUtils2.rectToPoints(boundsCopy);
        this.corners = rectToPoints;
        inverseRotationMatrix().mapPoints(rectToPoints);
        if (containsAllCorners(this.boundingRect, this.originalRect)) {
            return;
        }
        updateBounds();
    }
}
