/*
 * Renders text for one EffectLayer through a glyph atlas. setText reduces the text to its distinct
 * characters, packs them into a near-square block and hands it to the WordEngine, while applyStyle
 * feeds the engine a style combined with the layer's fill and outline weights; both mark
 * styleDirty and layoutDirty. At draw time bindUniforms uploads the layer uniforms, frame indices,
 * font color, atlas size and font size, positionSprite places each character sprite relative to
 * the layout center, and advance steps the layer's animated textures.
 */
package app.text;

import android.graphics.Color;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import app.buffer2.MediaHelper;
import app.effect.EffectParams;
import app.effect.RequestContext2;
import app.effect.TextureRenderer;
import app.effect.WordSpriteBase;
import app.geometry.ColorRgba;
import app.geometry.FloatRect;
import app.log.MathUtil;

public final class WordEffect extends WordSpriteBase {

    /**
     * Maps each key of layer.textureMap to the frame index its renderer last returned; advance
     * updates it and bindUniforms passes it with the layer uniforms.
     */
    public final HashMap frameIndices = new HashMap();
    public int atlasHeight = 0;
    public int atlasWidth = 0;
    public float letterSpacing = 0.0f;
    /**
     * Filled from the engine by setText and null until then, which draw treats as empty when the
     * layer has hideWhenEmpty.
     */
    public int[] lineWidths = null;

    public final EffectLayer layer;
    public TextSprite layout;

    public boolean layoutDirty = true;

    public float offsetX = 0.0f;
    public float offsetY = 0.0f;

    public float scaleFactor = 1.0f;
    public boolean styleDirty = true;

    public final HVEWordStyle style = new HVEWordStyle();
    public String text = "";
    public String wrappedText = "";
    /**
     * The default of 72 is copied into the engine style, uploaded as the fontSize uniform and
     * scales the layer shift in positionSprite.
     */
    public int fontSize = 72;
    public final WordEngine wordEngine = new WordEngine();
    /** The glyph atlas texture and each character's bounds in it. */
    public int textureId;
    public final HashMap<String, FloatRect> charBounds = new HashMap<>();

    public WordEffect(final EffectLayer layer) {
        super(new HashMap(), layer.vertexShader, layer.fragmentShader);
        this.layer = layer;
        wordEngine.q();
        applyStyle(style);
    }

    /** Grows the rectangle by a factor of 1.25 around its center. */
    public static void expandRect(final FloatRect floatRect) {
        // The edge lines below scale each edge's distance from the center by 1.25: with center 4,
        // an edge at 0 moves to -1 and one at 8 moves to 9, so a width of 8 becomes 10.
        final float centerX = MathUtil.multiply(floatRect.left + floatRect.right, 0.5f);
        final float centerY = MathUtil.multiply(floatRect.top + floatRect.bottom, 0.5f);
        floatRect.left = (floatRect.left - centerX) * 1.25f + centerX;
        floatRect.right = (floatRect.right - centerX) * 1.25f + centerX;
        floatRect.top = (floatRect.top - centerY) * 1.25f + centerY;
        floatRect.bottom = (floatRect.bottom - centerY) * 1.25f + centerY;
    }

    @Override
    public final void draw(final int n, final int n2, final int n3) {
        // With hideWhenEmpty, nothing is drawn while there are no line widths, either because
        // setText has not run or the engine returned an empty array.
        if (layer.hideWhenEmpty) {
            final int[] lineWidths = this.lineWidths;
            if (lineWidths == null || lineWidths.length == 0) {
                return;
            }
        }
        super.draw(n, n2, n3);
    }

    @Override
    public final void unbindUniforms() {
        // Undoes the aSpriteCoord array enabled in bindUniforms, then hands the layer uniforms to
        // the program with an empty map in place of frameIndices.
        final int glGetAttribLocation = GLES20.glGetAttribLocation(program.a, "aSpriteCoord");
        if (glGetAttribLocation != -1) {
            GLES20.glDisableVertexAttribArray(glGetAttribLocation);
        }
        program.a(layer.uniforms, new HashMap());
    }

    @Override
    public final void bindUniforms() {
        program.a(layer.uniforms, frameIndices);
        program.c("styleFontColor", ColorRgba.fromColor(style.a));
        final int atlasWidth = this.atlasWidth;
        final float n = (float)atlasWidth;
        final int atlasHeight = this.atlasHeight;
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program.a, "atlasResolution"), n, (float)atlasHeight);
        MediaHelper.checkGlError("glUniform2f");
        final int fontSize = this.fontSize;
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program.a, "fontSize"), (float)fontSize);
        MediaHelper.checkGlError("glUniform1f");
        final int glGetAttribLocation = GLES20.glGetAttribLocation(program.a, "aSpriteCoord");
        // The lookup gives -1 when the vertex shader has no active aSpriteCoord attribute, as with
        // the default EffectLayer shader, so the corner data is built only for shaders that use
        // it.
        if (glGetAttribLocation != -1) {
            final Map sprites = this.sprites;
            // Twelve floats per sprite, six (x, y) pairs; three sprites need 36 floats.
            final float[] array = new float[sprites.size() * 4 * 3];
            // Two triangles of corner coordinates for every sprite
            for (int i = 0; i < sprites.size(); i++) {
                // Every block gets the same pairs, (0,1), (1,1), (0,0) then (1,1), (0,0), (1,0),
                // only offset by i * 12.
                final int n2 = i * 12;
                final int n3 = n2 + 1;
                array[n2] = 0.0f;
                final int n4 = n3 + 1;
                array[n3] = 1.0f;
                final int n5 = n4 + 1;
                array[n4] = 1.0f;
                final int n6 = n5 + 1;
                array[n5] = 1.0f;
                final int n7 = n6 + 1;
                array[n6] = 0.0f;
                final int n8 = n7 + 1;
                array[n7] = 0.0f;
                final int n9 = n8 + 1;
                array[n8] = 1.0f;
                final int n10 = n9 + 1;
                array[n9] = 1.0f;
                final int n11 = n10 + 1;
                array[n10] = 0.0f;
                final int n12 = n11 + 1;
                array[n11] = 0.0f;
                final int n13 = n12 + 1;
                array[n12] = 1.0f;
                array[n13] = 0.0f;
            }
            GLES20.glEnableVertexAttribArray(glGetAttribLocation);
            // 5126 is GL_FLOAT; two floats per vertex with an 8-byte stride means the pairs are
            // packed back to back.
            GLES20.glVertexAttribPointer(glGetAttribLocation, 2, 5126, false, 8, MediaHelper.createFloatBuffer(array));
        }
    }

    /**
     * positionSprite sets positionX and positionY to the rect's width and height, measures the
     * rect center from the layout center with y pointing up, adds the layer shift in font-size
     * units, mixes the two coordinates with n and n2 as 2D rotation terms, then adds offsetX and
     * offsetY; layout must be set beforehand.
     */
    public final void positionSprite(final EffectParams effectParams, final String text, final FloatRect floatRect, final float n, final float n2) {
        effectParams.textureName = text;
        effectParams.opacity = 1.0f;
        effectParams.positionX = floatRect.right - floatRect.left;
        effectParams.positionY = floatRect.bottom - floatRect.top;
        final TextSprite layout = this.layout;
        // Example: left 10, right 30 and layout width 100 give (40 - 100) * 0.5 = -30, the rect
        // center 20 lying 30 left of the layout center 50; top 10, bottom 20 and height 60 give n4
        // = 15, i.e. 15 above the middle.
        final float n3 = (floatRect.left + floatRect.right - layout.width) * 0.5f;
        final float n4 = (layout.height - floatRect.top - floatRect.bottom) * 0.5f;
        final float n5 = layer.shift.first * this.fontSize + n3;
        final float n6 = layer.shift.second * this.fontSize + n4;
        effectParams.width = n5 * n - n6 * n2 + this.offsetX;
        effectParams.height = n6 * n + n5 * n2 + this.offsetY;
        effectParams.rotation = letterSpacing;
    }

    /**
     * Each stored frame index and n go to renderTexture, whose result becomes the new index. Every
     * key in layer.textureMap must already have a frameIndices entry; a key without one ends the
     * call with a NullPointerException.
     */
    public final void advance(final long n) {
        for (final Map.Entry entry : (Set<Map.Entry>) layer.textureMap.entrySet()) {
            final HashMap frameIndices = this.frameIndices;
            if (!frameIndices.containsKey(entry.getKey())) {
                entry.getKey();
                ((RequestContext2) entry.getValue()).getClass();
                throw null;
            }
            final int intValue = (Integer) frameIndices.get(entry.getKey());
            frameIndices.put(entry.getKey(), ((TextureRenderer) entry.getValue()).renderTexture(intValue, n));
        }
    }

    /**
     * The engine receives the style derived by toWordStyle rather than the given one, so fontSize
     * and the layer weights are applied on top.
     */
    public final void applyStyle(final HVEWordStyle hveWordStyle) {
        style.a(hveWordStyle);
        wordEngine.i(toWordStyle());
        styleDirty = true;
        layoutDirty = true;
    }

    @Override
    public final void release() {
        // The base class is released first, then the engine, then the layer, which releases and
        // clears its texture renderers.
        super.release();
        wordEngine.r();
        layer.release();
    }

    public final void setText(final String text) {
        this.text = text;
        String wrappedText;
        if (!TextUtils.isEmpty(text)) {
            final StringBuilder sb = new StringBuilder();
            final LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();
            for (int i = 0, codePointCount = text.codePointCount(0, text.length()); i < codePointCount; ++i) {
                final int codePoint = text.codePointAt(text.offsetByCodePoints(0, i));
                // Code point 10 is a newline, so source line breaks stay out of the atlas; the
                // LinkedHashSet keeps each other character once, in first-seen order, and empty or
                // null text gives an empty string.
                if (codePoint != 10) {
                    set.add(codePoint);
                }
            }
            // Distinct code points laid out in a roughly square grid
            final int n = 0;
            // Rows hold ceil(sqrt(count)) characters: "hello" has 4 distinct characters and rows
            // of 2, giving "he\nlo\n"; 5 distinct characters give rows of 3, "abc\nde". A newline
            // follows every full row, the last included.
            final int rowLength = (int)Math.ceil(Math.sqrt(set.size()));
            final Iterator<Integer> iterator = set.iterator();
            int i = n;
        rows:
            while (true) {
                while (iterator.hasNext()) {
                    sb.appendCodePoint(iterator.next());
                    if (++i >= rowLength) {
                        i = 0;
                        sb.append("\n");
                        continue rows;
                    }
                }
                break;
            }
            wrappedText = sb.toString();
        }
        else {
            wrappedText = "";
        }
        this.wrappedText = wrappedText;
        final WordEngine wordEngine = this.wordEngine;
        // The engine lays out the packed atlas text, not the original string, and its line widths
        // are read back right after.
        wordEngine.e(wrappedText);
        lineWidths = wordEngine.k();
        styleDirty = true;
        layoutDirty = true;
    }

    /**
     * Builds the engine style from a copy of style with fontSize and several fields cleared, and
     * white fill and outline colors. The int cast applies to the weight before multiplying, so a
     * weight of 1.0 gives alpha 255 and 0.5 gives 0; the outline width comes from the layer.
     */
    public final HVEWordStyle toWordStyle() {
        final HVEWordStyle hveWordStyle = new HVEWordStyle();
        hveWordStyle.a(style);
        hveWordStyle.m = fontSize;
        hveWordStyle.i = 0;
        hveWordStyle.l = false;
        WordEngine.a(hveWordStyle);
        WordEngine.a(hveWordStyle);
        hveWordStyle.e = 0;
        hveWordStyle.b = 0;
        final EffectLayer layer = this.layer;
        hveWordStyle.a = Color.argb((int)layer.fillWeight * 255, 255, 255, 255);
        hveWordStyle.c = Color.argb((int)layer.outlineWeight * 255, 255, 255, 255);
        hveWordStyle.d = layer.outlineWidth;
        return hveWordStyle;
    }
}
