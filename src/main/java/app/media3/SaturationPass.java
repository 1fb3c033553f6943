package app.media3;

public final class SaturationPass extends AnimatedState {
    public int layer;
    public int kind;
    public final GrayscaleFilter program;
    /**
     * The value starts at 2.0 rather than zero, until a caller sets it.
     */
    public float value = 2.0f;

    public SaturationPass(int type) {
        this.kind = type;
        this.program = new GrayscaleFilter();
    }
}
