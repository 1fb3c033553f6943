/*
 * A mutable pair of floats, first and second, both 0 from the no-argument constructor.
 */
package app.geometry;

// 两个数字的用Vector2存储
public final class Vector2 {
    public float first;
    public float second;

    public Vector2() {
        this(0, 0);
    }

    public Vector2(float fromFirst, float fromSecond) {
        first = fromFirst;
        second = fromSecond;
    }
}
