/*
 * Backs a 4x4 matrix with a sixteen-element float array, which starts zeroed.
 */
package app.geometry;

import app.math.FloatArrayHolder;

public final class Matrix4 extends FloatArrayHolder {
    public Matrix4() {
        super(new float[16]);
    }
}
