/*
 * Describes one drawing pass for text: how much of the glyph fill and outline to render, the
 * outline width, a shift, the GLSL shader pair, extra uniform values and the texture renderers the
 * pass samples. The default shaders sample the atlas at the interpolated coordinate, multiply by
 * the color uniform and scale alpha by the per-vertex opacity.
 */
package app.text;

import com.huawei.hms.videoeditor.sdk.effect.scriptable.d;

import java.util.HashMap;
import java.util.Iterator;

import app.effect.Releasable;
import app.effect.TextureRenderer;
import app.geometry.Vector2;

public final class EffectLayer implements Releasable {
    public float fillWeight;
    public String fragmentShader;
    public boolean hideWhenEmpty;
    public float outlineWeight;
    public int outlineWidth;
    public Vector2 shift;
    public final HashMap textureMap;
    public d uniforms;
    public String vertexShader;

    public EffectLayer() {
        this.fillWeight = 0.0f;
        this.outlineWeight = 0.0f;
        this.outlineWidth = 0;
        this.shift = new Vector2();
        this.uniforms = new d();
        this.textureMap = new HashMap();
        this.vertexShader = "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nattribute float aOpacity\n;varying vec2 textureCoordinate;\nvarying float opacity;\nvoid main() {\ngl_Position = aPosition;\ntextureCoordinate = aTextureCoord.xy;\nopacity = aOpacity;\n}\n";
        this.fragmentShader = "precision highp float;\nuniform sampler2D atlas;varying vec2 textureCoordinate;\nvarying float opacity;\nuniform vec4 color;\nvoid main() {\ngl_FragColor = texture2D(atlas, textureCoordinate) * color;\ngl_FragColor.a *= opacity;\n}\n";
        this.hideWhenEmpty = false;
    }

    @Override
    public final void release() {
        // Every map value is cast to TextureRenderer, so the map must hold only renderers;
        // clearing it afterwards means a second release finds nothing to release again.
        final Iterator iterator = this.textureMap.values().iterator();
        while (iterator.hasNext()) {
            ((TextureRenderer) iterator.next()).release();
        }
        this.textureMap.clear();
    }
}
