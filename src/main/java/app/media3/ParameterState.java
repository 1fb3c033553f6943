package app.media3;

/**
 * Per-track parameters with defaults progress 0, scale 1, shift 0 and step 0.0133. The program is
 * created once.
 */
public final class ParameterState extends FramebufferQuad {
    public final TransitionShader program;
    public float progress = 0.0F;
    public float scale = 1.0F;
    public float shift = 0.0F;
    public float step = 0.0133F;
    public long currentPosition;
    public int fromTexture;
    public int framebuffer;
    public int toTexture;

    public ParameterState(int trackIndex) {
        this.framebuffer = trackIndex;
        this.program = new TransitionShader();
    }
}
