package app.media3;

public final class HuePass extends AnimatedState {

    public int count;
    public float value = 0.0f;
    public int index;
    public final HueShader program;

    /**
     * Each holder gets its own HueShader; value starts at 0.
     */
    public HuePass(int i) {
        this.index = i;
        this.program = new HueShader();
    }
}
