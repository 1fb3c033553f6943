// Stand-in for the HMS Video Editor SDK's HVECut: the kept part of a visible asset, as fractions of its
// width and height, with the size it was cut at.
package com.huawei.hms.videoeditor.sdk.bean;

public class HVECut {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float width;
    public final float height;

    public HVECut(float left, float top, float right, float bottom, float width, float height) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /** The corners in GL coordinates: x from the left, y from the bottom. */
    public float getGlLeftBottomX() {
        return left;
    }

    public float getGlLeftBottomY() {
        return 1.0F - bottom;
    }

    public float getGlRightTopX() {
        return right;
    }

    public float getGlRightTopY() {
        return 1.0F - top;
    }
}
