package app.effect;

/**
 * The texture renderers that draw an input texture.
 */
public interface TextureRendererImpl extends TextureRenderer {
}
