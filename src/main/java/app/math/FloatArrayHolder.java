package app.math;

/**
 * A fixed-size block of floats, such as a vector or a matrix.
 */
public class FloatArrayHolder {
    public final float[] values;

    public FloatArrayHolder(float[] values) {
        this.values = values;
    }
}
