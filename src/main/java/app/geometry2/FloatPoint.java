/*
 * Mutable 2D float point whose equality tolerates rounding error and whose toString prints both
 * coordinates.
 */
package app.geometry2;

import java.util.Objects;

import util.StringUtils2;

public final class FloatPoint {
    public float x;
    public float y;
    public FloatPoint(float pointX, float pointY) {
        this.x = pointX;
        this.y = pointY;
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatPoint)) {
            return false;
        }
        FloatPoint floatPoint = (FloatPoint) obj;
        // Points are equal when each coordinate differs by less than 1e-5. For example, (1.0, 2.0)
        // equals (1.000005, 2.0). The public fields are mutable, so the result follows their
        // current values.
        return Math.abs(floatPoint.x - this.x) < 1.0E-5f && Math.abs(floatPoint.y - this.y) < 1.0E-5f;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // equals compares within a tolerance, so points cannot be told apart by hash.
        return 0;
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringUtils2.newBuilder("x: ").append(this.x).append(" y: ").append(this.y).toString();
    }
}
