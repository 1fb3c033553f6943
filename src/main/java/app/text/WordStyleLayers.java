/*
 * Builds ordered lists of EffectLayer passes. The constructor fills the list with three preset
 * layers only when given 1 and leaves it empty for any other value. fromStyle derives up to three
 * layers from a word style: a shifted, optionally blurred layer when e is set, then an outline
 * layer when c is set, then a fill layer when a is set; a zero color skips its layer.
 */
package app.text;

import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;

import java.util.ArrayList;

import app.geometry.ColorRgba;
import app.geometry.Vector2;
import app.layers.SecondDefaultLayer;
import app.layers.FirstDefaultLayer;
import app.layers.ThirdDefaultLayer;

public final class WordStyleLayers {
    public static WordStyleLayers instance;

    public final ArrayList layers;

    public WordStyleLayers(final int n) {
        if (n != 1) {
            layers = new ArrayList();
            return;
        }
        final ArrayList list = new ArrayList();
        layers = list;
        list.add(new FirstDefaultLayer());
        list.add(new SecondDefaultLayer());
        list.add(new ThirdDefaultLayer());
    }

    public static WordStyleLayers fromStyle(final HVEWordStyle hveWordStyle) {
        final WordStyleLayers wordStyleLayers = new WordStyleLayers(0);
        final ArrayList layers = wordStyleLayers.layers;
        if (hveWordStyle.e != 0) {
            final EffectLayer effectLayer = new EffectLayer();
            // A positive outline width d makes the shifted layer take the outline with that width;
            // otherwise it takes the fill.
            if (hveWordStyle.d > 0) {
                effectLayer.outlineWeight = 1.0f;
                effectLayer.outlineWidth = hveWordStyle.d;
            }
            else {
                effectLayer.fillWeight = 1.0f;
            }
            if (hveWordStyle.h != 0.0f) {
                // The blur shader averages the atlas at the center plus 16 directions at 4 radii,
                // 65 samples in all, keeps only the averaged alpha on white and tints it by color.
                effectLayer.fragmentShader = "precision highp float;\nuniform sampler2D atlas;uniform vec2 atlasResolution;\nvarying vec2 textureCoordinate;\nvarying float opacity;\nuniform vec4 color;\nuniform float blurSize;\nvec4 gaussianBlur(sampler2D inputImageTexture, vec2 uv0) {\n    const float directions = 16.0;\n    const float quality = 4.0;\n    const float TwoPi = 6.28318530718;\n\n    vec4 color = texture2D(inputImageTexture, uv0);\n\n    vec2 radius = blurSize / atlasResolution;\n\n    float angular_step = TwoPi / directions;\n    float radial_step = 1.0 / quality;\n\n    for (float dir = 0.0; dir < TwoPi; dir += angular_step) {\n        for (float i = 1.0 / quality; i <= 1.0; i += radial_step) {\n            color += texture2D(inputImageTexture, uv0 + vec2(cos(dir), sin(dir)) * radius * i);\n        }\n    }\n\n    return color / (directions * quality + 1.0);\n}\nvoid main() {\n    vec4 atlasColor = texture2D(atlas, textureCoordinate);\n    gl_FragColor = vec4(1,1,1,gaussianBlur(atlas, textureCoordinate).a);\n    gl_FragColor *= color;\n    gl_FragColor.a *= opacity;\n}\n";
                // The blur radius scales with font size: h of 0.1 at m = 72 gives 7.2, which the
                // shader divides by atlasResolution to get a texture-space radius.
                effectLayer.uniforms.b("blurSize", hveWordStyle.h * hveWordStyle.m);
            }
            final ColorRgba fromColor = ColorRgba.fromColor(hveWordStyle.e);
            effectLayer.uniforms.a("color", fromColor);
            // g is an angle in degrees and f a length: g = 90 and f = 0.1 give a shift of about
            // (0, 0.1), which WordEffect multiplies by its fontSize.
            final float n = (float)Math.cos(Math.toRadians(hveWordStyle.g)) * hveWordStyle.f;
            final float n2 = hveWordStyle.f * (float)Math.sin(Math.toRadians(hveWordStyle.g));
            effectLayer.shift = new Vector2(n, n2);
            layers.add(effectLayer);
        }
        if (hveWordStyle.c != 0) {
            final EffectLayer effectLayer2 = new EffectLayer();
            effectLayer2.outlineWeight = 1.0f;
            // The outline layer uses the style's outline width d as it stands, with outlineWeight
            // forced to 1.
            effectLayer2.outlineWidth = hveWordStyle.d;
            final ColorRgba fromColor2 = ColorRgba.fromColor(hveWordStyle.c);
            effectLayer2.uniforms.a("color", fromColor2);
            layers.add(effectLayer2);
        }
        if (hveWordStyle.a != 0) {
            final EffectLayer effectLayer3 = new EffectLayer();
            // The fill layer keeps the default EffectLayer shaders and only tints by color a.
            effectLayer3.fillWeight = 1.0f;
            final ColorRgba fromColor3 = ColorRgba.fromColor(hveWordStyle.a);
            effectLayer3.uniforms.a("color", fromColor3);
            layers.add(effectLayer3);
        }
        return wordStyleLayers;
    }
}
