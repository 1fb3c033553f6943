/*
 * Holds an RGBA color scaled at construction from the 0–255 channel scale to 0–1 floats.
 */
package app.geometry2;

import util.StringUtils2;

public final class CanvasColor {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    public CanvasColor(float red, float green, float blue, float alpha) {
        // Example: red 255 is stored as 1.0 and alpha 128 as about 0.502. Values outside 0–255 are
        // not clamped, so they give results outside 0–1.
        this.red = red / 255.0f;
        this.green = green / 255.0f;
        this.blue = blue / 255.0f;
        this.alpha = alpha / 255.0f;
    }
    @Override
    public final String toString() {
        return StringUtils2.newBuilder("R: ").append(this.red).append(" G: ").append(this.green).append(" B: ").append(this.blue).append(" A: ").append(this.alpha).toString();
    }
}
