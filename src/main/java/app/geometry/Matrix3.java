/*
 * Backs a 3x3 matrix with a nine-element float array, which starts zeroed.
 */
package app.geometry;

import app.math.FloatArrayHolder;

public final class Matrix3 extends FloatArrayHolder {
    public Matrix3() {
        super(new float[9]);
    }
}
