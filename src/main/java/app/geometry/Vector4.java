/*
 * Backs a four-component vector with a four-element float array, which starts zeroed.
 */
package app.geometry;

import app.math.FloatArrayHolder;

public final class Vector4 extends FloatArrayHolder {
    public Vector4() {
        super(new float[4]);
    }
}
