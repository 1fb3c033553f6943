package app.effect;

import app.geometry.Vector3;

public final class EffectParams {
    public final Vector3 tint;
    public float scale;
    public float positionX;
    public float positionY;
    public float width;
    public float height;
    public String text;
    public float alpha;

    /**
     * The tint starts at (0, 0, 1) and the scale at 1. Everything else keeps the Java default:
     * alpha 0, positions 0, text null.
     */
    public EffectParams() {
        super();
        this.tint = new Vector3(0.0f, 0.0f, 1.0f);
        this.scale = 1.0f;
    }
}
