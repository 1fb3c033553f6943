package app.math;

/**
 * Arithmetic on the timeline's positions and lengths.
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static double divide(double dividend, double divisor) {
        return dividend / divisor;
    }

    public static double multiply(long value, double factor) {
        return value * factor;
    }
}
