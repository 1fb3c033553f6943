package app.media3;

public final class SharpnessPass
extends AnimatedState {
    public final SharpenFilter program;
    public int mode;
    public int count;
    public float value = 0.0f;

    /**
     * Each instance gets its own SharpenFilter; value and count start at 0.
     */
    public SharpnessPass(int mode) {
        this.mode = mode;
        this.program = new SharpenFilter();
    }
}
