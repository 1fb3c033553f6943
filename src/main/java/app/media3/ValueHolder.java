package app.media3;

public final class ValueHolder extends AnimatedState {

    public int count;
    public float scale = 0.0f;
    public int index;
    public final HueShader store;

    /**
     * Each holder gets its own HueShader; scale starts at 0.
     */
    public ValueHolder(int i) {
        this.index = i;
        this.store = new HueShader();
    }
}
