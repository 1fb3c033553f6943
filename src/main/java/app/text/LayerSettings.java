/*
 * Holds per-layer display settings, defaulting to a scale of 100 on both axes, zero offset, full
 * opacity and no spacing.
 */
package app.text;

import app.geometry.Vector2;

public final class LayerSettings {
    public Vector2 scale;

    public Vector2 offset;
    public float opacity;
    public float spacing;

    public LayerSettings() {
        this.scale = new Vector2(100.0f, 100.0f);
        this.offset = new Vector2();
        this.opacity = 1.0f;
        this.spacing = 0.0f;
    }
}
