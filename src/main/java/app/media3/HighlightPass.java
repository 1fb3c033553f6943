/*
 * Framebuffer quad pass that holds its own BrightenShaderProgram, together with a mode, a value
 * and an id taken from the constructor argument.
 */
package app.media3;

public final class HighlightPass extends FramebufferQuad {
    public int mode;
    public float value = 0.0f;
    public int id;
    public final BrightenShaderProgram program;

    public HighlightPass(int bufferCount) {
        this.id = bufferCount;
        this.program = new BrightenShaderProgram();
    }
}
