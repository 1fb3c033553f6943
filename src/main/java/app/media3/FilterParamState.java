package app.media3;

/**
 * Per-index state for a zoom blur pass; the program is created with intValue.
 */
public final class FilterParamState extends FramebufferQuad {
    public final int index;
    public final ZoomBlurProgram buffer;
    public float value = 0.0F;
    public float increment = 0.0133F;
    public int tickCount;
    public long lastUpdate;
    public int step;

    public FilterParamState(int index, int intValue) {
        this.index = index;
        this.buffer = new ZoomBlurProgram(intValue);
    }
}
