/*
 * Per-channel animated state holding a value starting at 0, a sample count and a VignetteProgram
 * built with 1.
 */
package app.media3;

public final class VignettePass extends AnimatedState {

    public int channel;

    public float value = 0;

    public final VignetteProgram program;

    public int sampleCount;

    public VignettePass(final int channel) {
        super();

        this.channel = channel;

        program = new VignetteProgram(1);

    }
}
