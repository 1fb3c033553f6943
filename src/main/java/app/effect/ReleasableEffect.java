package app.effect;

import app.preview.RenderContext;

/**
 * A transition drawn straight from the two assets' textures, released on its own.
 */
public interface ReleasableEffect {
    void setInputTextures(int fromTexture, int toTexture);

    void render(long timestamp, RenderContext renderContext);

    void release();
}
