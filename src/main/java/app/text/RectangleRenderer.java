/*
 * Draws a flat-colored rectangle: the vertex shader passes positions through and the fragment
 * shader outputs the color uniform without sampling the atlas.
 */
package app.text;

import app.effect.EffectParams;
import app.effect.WordSpriteBase;
import app.geometry.ColorRgba;

public final class RectangleRenderer extends WordSpriteBase {
    public ColorRgba colorValue;

    public final EffectParams rectangleSprite;

    public RectangleRenderer() {
        super(null, "attribute vec4 aPosition;\nvoid main() {\ngl_Position = aPosition;\n}\n", "precision highp float;\nuniform sampler2D atlas;uniform vec4 color;\nvoid main() {\ngl_FragColor = color;\n}\n");
        colorValue = new ColorRgba();
        EffectParams effectParams = new EffectParams();
        // The sprite is registered under "Rectangle" in the inherited map and also kept as
        // rectangleSprite, so callers can position it directly.
        sprites.put("Rectangle", effectParams);
        rectangleSprite = effectParams;
    }


    @Override
    public final void bindUniforms() {
        program.c("color", colorValue);
    }
}
