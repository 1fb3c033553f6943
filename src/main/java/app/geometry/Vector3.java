/*
 * A mutable triple of floats named first, second and third, all 0 from the no-argument
 * constructor.
 */
package app.geometry;

public final class Vector3 {
    public float first;
    public float second;
    public float third;

    public Vector3() {
        this(0, 0, 0);
    }

    public Vector3(float fromFirst, float fromSecond, float fromThird) {
        first = fromFirst;
        second = fromSecond;
        third = fromThird;
    }
}
