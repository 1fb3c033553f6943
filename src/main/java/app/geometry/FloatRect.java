/*
 * A mutable float rectangle given by its four edges, built empty, from a right and bottom edge
 * with the origin at 0, or from an HVERect.
 */
package app.geometry;

import com.huawei.hms.videoeditor.sdk.bean.HVERect;

// 四个字段分别表示左、上、右、下边
public final class FloatRect {
    public float left;
    public float top;
    public float right;
    public float bottom;

    public FloatRect() {
        this(0, 0);
    }

    public FloatRect(float fromRight, float fromBottom) {
        left = 0;
        top = 0;
        right = fromRight;
        bottom = fromBottom;
    }

    /**
     * The HVERect fields map out of order: a goes to left, c to right, d to top and b to bottom.
     */
    public FloatRect(HVERect rect) {
        left = rect.a;
        right = rect.c;
        top = rect.d;
        bottom = rect.b;
    }
}
