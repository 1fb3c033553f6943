package app.media3;

/**
 * Per-track state. Samples is built once and never replaced.
 */
public final class KeyframeState extends FramebufferQuad {
    public final FilterProgram samples;
    public float ratio = 0.0F;
    public int index;
    public int trackIndex;

    public KeyframeState(int trackIndex) {
        this.trackIndex = trackIndex;
        this.samples = new FilterProgram(1);
    }
}
