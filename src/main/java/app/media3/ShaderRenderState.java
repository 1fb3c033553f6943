package app.media3;

public final class ShaderRenderState extends FramebufferQuad {
    public int mode;
    public float value = 0.0f;
    public int id;
    public final BrightenShaderProgram program;

    /**
     * The argument is stored as id, and each instance builds its own BrightenShaderProgram.
     */
    public ShaderRenderState(int bufferCount) {
        this.id = bufferCount;
        this.program = new BrightenShaderProgram();
    }
}
