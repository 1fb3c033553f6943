package app.log;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Float arithmetic done in decimal, so sums and products of editor values don't pick up binary
 * rounding noise.
 */
public final class MathUtil {
    private MathUtil() {
    }

    public static float subtract(float a, float b) {
        return new BigDecimal(String.valueOf(a)).subtract(new BigDecimal(String.valueOf(b))).floatValue();
    }

    public static float multiply(float a, float b) {
        return new BigDecimal(String.valueOf(a)).multiply(new BigDecimal(String.valueOf(b))).floatValue();
    }

    public static float divide(float a, float b) {
        return (float) divide((double) a, (double) b, 10);
    }

    /** a / b rounded half up to scale decimals. */
    public static double divide(double a, double b, int scale) {
        return new BigDecimal(String.valueOf(a)).divide(new BigDecimal(String.valueOf(b)), scale, RoundingMode.HALF_UP)
                .doubleValue();
    }

    public static double roundTo(double a, double b, int scale) {
        return divide(a, b, scale);
    }

    public static float pow(float a, float b) {
        return (float) Math.pow(a, b);
    }

    /** value, but not below min. */
    public static float clamp(float value, float min) {
        return Math.max(value, min);
    }
}
