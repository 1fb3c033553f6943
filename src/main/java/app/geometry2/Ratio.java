/*
 * Mutable pair of horizontal and vertical ratio values. Without an equals override, two instances
 * compare by identity.
 */
package app.geometry2;

import util.StringUtils2;

public final class Ratio {
    public float xRatio;
    public float yRatio;
    public Ratio(float ratioX, float ratioY) {
        this.xRatio = ratioX;
        this.yRatio = ratioY;
    }
    @Override
    public final String toString() {
        return StringUtils2.newBuilder("xRation: ").append(this.xRatio).append(" yRation: ").append(this.yRatio).toString();
    }
}
