package app.common;

/**
 * Arithmetic the effect and download code shares.
 */
public final class FloatDivision {
    public static double divide(float dividend, float divisor) {
        return dividend / divisor;
    }
}
