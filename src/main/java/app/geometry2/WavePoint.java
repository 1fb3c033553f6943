package app.geometry2;

/**
 * One point of an audio wave: its time in ms, its level and the largest possible level.
 */
public final class WavePoint {
    public long timeMs;
    public final int value;
    public final int maxValue;

    public WavePoint(long timeMs, int value, int maxValue) {
        this.timeMs = timeMs;
        this.value = value;
        this.maxValue = maxValue;
    }
}
