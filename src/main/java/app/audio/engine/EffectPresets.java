/*
 * Fixed equaliser levels, one int array per preset, ordered from the lowest band to the highest.
 */
package app.audio.engine;

/**
 * Equaliser presets: the level of each of the ten bands from 31 Hz to 16 kHz, in dB.
 */
public final class EffectPresets {
    /**
     * Equals the length of every preset array below.
     */
    public static final int VALUE_COUNT = 10;

    /**
     * A flat curve, with every band at 0 dB.
     */
    public static final int[] defaultBands = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static final int[] POPS = {-1, 1, 3, 4, 3, 1, -1, -1, -1, -1};
    public static final int[] CLASSICAL = {4, 3, 2, 1, -1, -1, 0, 2, 3, 4};
    public static final int[] JAZZ = {3, 2, 1, 2, -2, -2, 0, 1, 2, 3};
    public static final int[] ROCK = {5, 4, 3, 1, -1, -1, 1, 3, 4, 5};
    public static final int[] RB = {3, 6, 5, 1, -2, -1, 2, 2, 3, 3};
    public static final int[] BALLADS = {2, 1, 0, 1, 2, 2, 1, 0, 1, 2};
    public static final int[] DANCE_MUSIC = {6, 5, 3, 0, -1, 0, 2, 4, 4, 3};
    public static final int[] CHINESE_STYLE = {0, 1, 2, 3, 2, 0, 1, 3, 4, 3};

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private EffectPresets() {
    }
}
