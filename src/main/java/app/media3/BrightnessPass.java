/*
 * Animated brightness state pairing a value, starting at 0, with its own brightness filter
 * instance.
 */
package app.media3;

public final class BrightnessPass extends AnimatedState {
    public int layer;
    public float value;
    public int kind;
    public final BrightnessFilter program;

    public BrightnessPass(int type) {
        this.value = 0.0f;
        this.kind = type;
        this.program = new BrightnessFilter();
    }
}
