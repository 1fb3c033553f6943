/*
 * Holds a colour as four float channels in the 0 to 1 range, built directly or from a packed
 * Android colour int.
 */
package app.geometry;

import android.graphics.Color;

public final class ColorRgba {
    public final float red;
    public final float green;
    public final float blue;
    public final float alpha;

    /**
     * The default is transparent black, with every channel 0.
     */
    public ColorRgba() {
        this(0, 0, 0, 0);
    }

    public ColorRgba(float fromRed, float fromGreen, float fromBlue, float fromAlpha) {
        red = fromRed;
        green = fromGreen;
        blue = fromBlue;
        alpha = fromAlpha;
    }

    /**
     * Each 8-bit channel is divided by 255. Example: 0x80FF0000 gives red 1, green 0, blue 0 and
     * alpha 128/255, about 0.502.
     */
    public static ColorRgba fromColor(final int fromColor) {
        return new ColorRgba((float) Color.red(fromColor) / 255F, (float) Color.green(fromColor) / 255F, (float) Color.blue(fromColor) / 255F, (float) Color.alpha(fromColor) / 255F);
    }
}
