/*
 * Mutable float width and height pair that compares with the same 1e-5 tolerance per dimension
 * that FloatPoint uses for coordinates.
 */
package app.geometry2;

import java.util.Objects;

import util.StringUtils2;

public final class SizeF {
    public float width;
    public float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SizeF)) {
            return false;
        }
        SizeF sizeF = (SizeF) obj;
        // Example: a size of 100 by 50 equals one of 100.000001 by 50, because each difference is
        // under 1e-5.
        return Math.abs(sizeF.width - this.width) < 1.0E-5f && Math.abs(sizeF.height - this.height) < 1.0E-5f;
    }

    @Override
    public final int hashCode() {
        // equals() tolerates small differences, so only a constant hash stays consistent with it.
        return 0;
    }

    @Override
    public final String toString() {
        return StringUtils2.newBuilder("width: ").append(this.width).append(" height: ").append(this.height).toString();
    }
}
