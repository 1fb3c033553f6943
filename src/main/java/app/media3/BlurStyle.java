package app.media3;

public final class BlurStyle
extends AnimatedState {
    public final SharpenFilter settings;
    public int mode;
    public int count;
    public float alpha = 0.0f;

    /**
     * Each instance gets its own SharpenFilter; alpha and count start at 0.
     */
    public BlurStyle(int mode) {
        this.mode = mode;
        this.settings = new SharpenFilter();
    }
}
