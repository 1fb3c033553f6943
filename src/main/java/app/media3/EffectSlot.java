package app.media3;

public final class EffectSlot extends AnimatedState {
    public int layer;
    public float strength;
    public int kind;
    public final BrightnessFilter state;

    /**
     * Each slot starts at zero strength and owns one brightness filter for its lifetime.
     */
    public EffectSlot(int type) {
        this.strength = 0.0f;
        this.kind = type;
        this.state = new BrightnessFilter();
    }
}
