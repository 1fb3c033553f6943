package java8.util.stream;

/**
 * Base holding only the counter a; subclasses use it as the next write position.
 */
public abstract class z0_2 {
    public int a;

    /**
     * Accumulates accepted elements into a fixed-size array.
     *
     * @param <T> the type of elements to accumulate.
     */
    public static final class a_2<T> extends z0_2 implements java8.util.function.Consumer<T> {
        public final Object[] b;

        public a_2(int size) {
            b = new Object[size];
        }

        @Override
        public final void accept(T t) {
            // Stores at index a, then advances it; accepting more elements than the array length
            // throws ArrayIndexOutOfBoundsException.
            b[a++] = t;
        }
    }
}
