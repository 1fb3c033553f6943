package app.media3;

public final class ParamEffect extends AnimatedState {
    public int layer;
    public int kind;
    public final GrayscaleFilter params;
    /**
     * Intensity starts at 2.0 rather than zero, until a caller sets it.
     */
    public float intensity = 2.0f;

    public ParamEffect(int type) {
        this.kind = type;
        this.params = new GrayscaleFilter();
    }
}
