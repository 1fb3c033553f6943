/*
 * Holds a mode, a count and a value that starts at 0, plus its own VignetteProgram, always built
 * in mode 0.
 */
package app.media3;

public final class FadePass
extends AnimatedState {
    public final VignetteProgram program;
    public int mode;
    public int count;
    public float value = 0.0f;

    public FadePass(int mode) {
        this.mode = mode;
        this.program = new VignetteProgram(0);
    }
}
