/*
 * Pairs a duration in milliseconds with a ratio, and optionally a speed, mostly rounding the
 * duration to a multiple of 10 ms. The SpeedRange constructor scales a duration by the range's
 * start value and takes the range's clamped end value as the ratio.
 */
package speed;

import app.log.MathUtil;

public final class FrameTime {
    public final long durationMs;
    public final float ratio;
    public float speed;

    // durationMs is rounded to the nearest multiple of 10
    public FrameTime(long durationMs, float ratio) {
        // For example, 1234 ms divides to 123.4, rounds to 123 and is stored as 1230.
        durationMs= Math.round(MathUtil.divide(durationMs, 10.0, 10));
        this.durationMs= durationMs * 10L;
        this.ratio=ratio;
    }

    /**
     * Uses the same rounding as the two-argument form and also records a speed; the two-argument
     * form leaves speed at 0.
     */
    public FrameTime(long durationMs, float ratio, float speed) {
        durationMs= Math.round(MathUtil.divide(durationMs, 10.0, 10));
        this.durationMs= durationMs * 10L;
        this.ratio=ratio;
        this.speed=speed;
    }

    /**
     * Start values of 0 and 1 scale the duration without rounding. Any other start value is
     * rounded to 10 ms and capped at the input: 1.5 × 1005 gives 1507, which becomes 1510 and is
     * then capped to 1005.
     */
    public FrameTime(SpeedRange speedRange, long durationMs) {
        float f = speedRange.startValue;
        if (f == 0.0f || f == 1.0f) {
            this.durationMs = (long) (f * durationMs);
        } else {
            long modifiedDurationMs = (long) (f * durationMs);

            modifiedDurationMs= Math.round(MathUtil.divide(modifiedDurationMs, 10.0, 10)) * 10L;

            this.durationMs = Math.min(durationMs, modifiedDurationMs);
        }
        this.ratio = speedRange.endValue;
    }

    /**
     * The product of the first and third arguments becomes the duration, with no rounding, and the
     * second argument becomes the ratio.
     */
    public FrameTime(float startRatio, float duration, long endRatio) {
        this.durationMs = (long) (startRatio * endRatio);
        this.ratio = duration;
    }

}
