package app.effect;

import app.geometry.Vector3;

public final class EffectParams {
    public final Vector3 rotationAxis;
    public float opacity;
    public float positionX;
    public float positionY;
    public float width;
    public float height;
    public String textureName;
    public float rotation;

    /**
     * The rotation axis starts at (0, 0, 1) and the opacity at 1. Everything else keeps the Java
     * default: rotation 0, positions 0, texture name null.
     */
    public EffectParams() {
        super();
        this.rotationAxis = new Vector3(0.0f, 0.0f, 1.0f);
        this.opacity = 1.0f;
    }
}
