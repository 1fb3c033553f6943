package app.media3;

/**
 * Per-track state. The shadows program is built once and never replaced.
 */
public final class ShadowsPass extends FramebufferQuad {
    public final ShaderProgram program;
    public float value = 0.0F;
    public int index;
    public int trackIndex;

    public ShadowsPass(int trackIndex) {
        this.trackIndex = trackIndex;
        this.program = new ShaderProgram(1);
    }
}
