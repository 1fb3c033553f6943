package app.media3;

/**
 * Per-track state that holds its own intensity program. Ratio starts at 0.
 */
public final class CurveFilterState extends FramebufferQuad {
    public final IntensityFilterProgram filterProgram;
    public float ratio = 0.0F;
    public int index;
    public int trackIndex;

    public CurveFilterState(int trackIndex) {
        this.trackIndex = trackIndex;
        this.filterProgram = new IntensityFilterProgram();
    }
}
