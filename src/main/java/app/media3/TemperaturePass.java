package app.media3;

//color temperature

public final class TemperaturePass extends FramebufferQuad {
    public final WhiteBalanceFilter program;
    /**
     * The colour temperature value starts at 6500, and both scale factors are fixed at 1.
     */
    public float value = 6500;
    public final float scaleX = 1.0f;
    public final float scaleY = 1.0f;
    public int rotation;
    public int mode;

    public TemperaturePass(int rotation) {
        this.rotation = rotation;
        this.program = new WhiteBalanceFilter();
    }

}
