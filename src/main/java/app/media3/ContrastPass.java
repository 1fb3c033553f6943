/*
 * Animated contrast state whose shader program is built as variant 0, the contrast shader.
 */
package app.media3;

public final class ContrastPass extends AnimatedState {
    public final ShaderProgram program;
    public int index;
    public int kind;

    public float value;

    public ContrastPass(int type) {
        this.kind = type;
        this.program = new ShaderProgram(0); // contrast
    }
}
