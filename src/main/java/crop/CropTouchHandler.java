/*
 * Holds which edge or corner of a rotated crop rectangle a touch has picked, checked against a
 * bit-coded set.
 */
package crop;

import android.graphics.RectF;

public final class CropTouchHandler {
    public final RotatedCropRect cropRect;
    public float angle = 45.0f;
    public boolean cornersOnly = false;
    public float handleSize = 20.0f;
    public int selectedEdge = 0;

    /**
     * The crop rect starts with rotation 0, whatever the angle field holds.
     */
    public CropTouchHandler(RectF originalRect, RectF boundingRect) {
        this.cropRect = new RotatedCropRect(0.0f, originalRect, boundingRect);
    }

    public final void setEdge(int edge) {
        // Corners are the combinations of two adjacent edge bits.
        boolean isCorner = edge == 3 || edge == 6 || edge == 12 || edge == 9;
        // Accepted values are 0, 16, the single bits 1, 2, 4 and 8, and the adjacent pairs; 5 or
        // 10, opposite edges, throw.
        if (!((edge == 0 || edge == 16) || (edge == 1 || edge == 2 || edge == 4 || edge == 8) || isCorner)) {
            throw new IllegalArgumentException("bad edge selected");
        }
        // With cornersOnly set, a single edge such as 4 is refused while 0, 16 and corners still
        // pass.
        if (this.cornersOnly && !isCorner && !(edge == 16) && edge != 0) {
            throw new IllegalArgumentException("bad corner selected");
        }
        this.selectedEdge = edge;
    }

}
