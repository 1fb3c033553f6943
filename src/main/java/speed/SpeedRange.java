/*
 * Speed range whose end value is clamped to 0.1–100, while the start value is kept as given.
 */
package speed;

public final class SpeedRange {
    public final float startValue;
    public final float endValue;

    public SpeedRange(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = Math.max(0.1f, Math.min(100.0f, endValue));
    }
}
