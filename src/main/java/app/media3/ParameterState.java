package app.media3;

/**
 * Per-track parameters with defaults offset 0, scale 1, shift 0 and step 0.0133. Settings is
 * created once.
 */
public final class ParameterState extends FramebufferQuad {
    public final TransitionShader settings;
    public float offset = 0.0F;
    public float scale = 1.0F;
    public float shift = 0.0F;
    public float step = 0.0133F;
    public long timestamp;
    public int mode;
    public int trackIndex;
    public int count;

    public ParameterState(int trackIndex) {
        this.trackIndex = trackIndex;
        this.settings = new TransitionShader();
    }
}
