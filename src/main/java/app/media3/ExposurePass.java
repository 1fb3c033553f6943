package app.media3;

/**
 * Per-track state that holds its own intensity program. The value starts at 0.
 */
public final class ExposurePass extends FramebufferQuad {
    public final IntensityFilterProgram program;
    public float value = 0.0F;
    public int index;
    public int trackIndex;

    public ExposurePass(int trackIndex) {
        this.trackIndex = trackIndex;
        this.program = new IntensityFilterProgram();
    }
}
