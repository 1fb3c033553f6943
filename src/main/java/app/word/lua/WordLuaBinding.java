/*
 * Exposes a TextRenderer to Lua scripts as a table of callable functions that all read and write
 * the one renderer held in state. A script sets the canvas size, time, text and text box
 * transform, then calls update(), which lays the text out again, rebuilds glyph atlas textures for
 * layers marked dirty and fills each layer's sprites map with one EffectParams per visible
 * character. render() and renderTo() draw the result, and the sprite getters read those sprites
 * maps. Because update() clears and refills the maps, the getters return nil or empty groups until
 * update() has run on non-empty text.
 */
package app.word.lua;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import app.buffer2.MediaHelper;
import app.effect.EffectParams;
import app.effect.MaterialsCutColumnEvent;
import app.text.LayerSettings;
import app.effect.Releasable;
import app.geometry.FloatRect;
import app.geometry.Vector2;
import app.log.LogUtils;
import app.text.EffectLayer;
import app.text.TextRenderer;
import app.text.TextSprite;
import app.text.WordEffect;
import util.StringUtils2;

import com.huawei.hms.videoeditor.sdk.bean.HVERect;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.OneArgFunction;
import org.luaj.vm2.lib.ThreeArgFunction;
import org.luaj.vm2.lib.TwoArgFunction;
import org.luaj.vm2.lib.ZeroArgFunction;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;

public final class WordLuaBinding implements LuaBindable, Releasable {
    /**
     * Shared by every function object below; each inner class reaches it through the enclosing
     * instance, so all functions from one metatable act on the same renderer.
     */
    public final TextRenderer state;

    public WordLuaBinding(TextRenderer renderer) {
        this.state = renderer;
    }

    @Override
    public final LuaTable createMetatable() {
        // Each entry is an inner-class function bound to this binding, so a script calls e.g.
        // word.setText("abc") through the table these entries build.
        LuaTable metatable = new LuaTable();

        // Canvas setup: setCanvasSize(width, height)
        metatable.set("setCanvasSize", new SetCanvasSize());

        // Set current playback time: setTime(time)
        metatable.set("setTime", new SetTime());

        // Set the text content: setText(string)
        metatable.set("setText", new SetText());
        // Get the current text: getText() → TextLuaBinding
        metatable.set("getText", new GetText());

        // Set text box position: setTextBoxPosition(x, y)
        metatable.set("setTextBoxPosition", new SetTextBoxPosition());
        // Set text box scale: setTextBoxScale(scale)
        metatable.set("setTextBoxScale", new SetTextBoxScale());
        // Set text box rotation angle: setTextBoxRotation(angle)
        metatable.set("setTextBoxRotation", new SetTextBoxRotation());
        // Get actual text box size: getTrueTextBoxSize() → Vector2(width, height)
        metatable.set("getTrueTextBoxSize", new GetTrueTextBoxSize());
        // Get actual text box position: getTrueTextBoxPosition() → Vector2(x, y)
        metatable.set("getTrueTextBoxPosition", new GetTrueTextBoxPosition());
        // Get current text box rotation angle: getTextBoxRotation() → number
        metatable.set("getTextBoxRotation", new GetTextBoxRotation());

        // Update text layout: re-rasterizes dirty layers and rebuilds the per-character sprites
        metatable.set("update", new Update());

        // Set the render mask: setRenderMask(mask)
        metatable.set("setRenderMask", new SetRenderMask());
        // Render to an internal framebuffer texture: render()
        metatable.set("render", new Render());
        // Render into a texture: renderTo(texture, width, height)
        metatable.set("renderTo", new RenderTo());
        // Get the texture attached to the internal framebuffer: getOutputTexture() → textureId
        metatable.set("getOutputTexture", new GetOutputTexture());

        // Get a node group for a character range: getSpriteGroupForCharRange(startIndex, endIndex) → GroupLuaBinding
        metatable.set("getSpriteGroupForCharRange", new GetSpriteGroupForCharRange());
        // Get a node group for a single character: getSpriteGroupForCharAt(index) → GroupLuaBinding
        metatable.set("getSpriteGroupForCharAt", new GetSpriteGroupForCharAt());
        // Get the main node for a single character: getMainSpriteForCharAt(index) → NodeLuaBinding or nil
        metatable.set("getMainSpriteForCharAt", new GetMainSpriteForCharAt());
        // Get the bubble node if a bubble effect is present: getBubbleSprite() → NodeLuaBinding or nil
        metatable.set("getBubbleSprite", new GetBubbleSprite());

        // Pointing __index at the table itself lets a value that uses this metatable resolve
        // method names such as "update" to the functions stored above.
        metatable.set("__index", metatable);
        return metatable;
    }

    @Override
    public final void release() {
        // Frees only what the renderer itself releases; the bindings returned by the getters are
        // not tracked here.
        this.state.release();
    }

    public final class GetBubbleSprite extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // The "bubble" entry lives in the shader program's sprites map rather than in a layer,
            // so it stays nil unless that map holds the key.
            EffectParams params = (EffectParams) state.shaderProgram.sprites.get("bubble");
            return params == null ? NIL : new NodeLuaBinding(params).toLuaValue();
        }
    }

    public final class GetMainSpriteForCharAt extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            TextRenderer renderer = state;
            // A non-integer Lua number is truncated by toint(), so 2.7 looks up character 2.
            int index = arg.toint();
            int[] flags = renderer.fontSizes;
            EffectParams params;
            // Indices past the end of fontSizes return nil instead of failing, e.g. index 5 with a
            // 5-entry array.
            if (index >= flags.length) {
                params = null;
            } else {
                // Update stores the same array as layout.charIndices and uses value 1 there to
                // decide which layers get a sprite for this character, so the lookup follows that
                // split.
                int flag = flags[index];
                ArrayList<WordEffect> layers = renderer.layers;
                // flag 1 selects the last layer, otherwise the one before it
                params = (EffectParams) layers.get(flag == 1 ? layers.size() - 1 : layers.size() - 2).sprites.get(String.valueOf(index));
            }
            // Sprites are keyed by code point index as a decimal string, matching the keys written
            // in Update's character loop.
            return params == null ? NIL : new NodeLuaBinding(params).toLuaValue();
        }
    }

    public final class GetSpriteGroupForCharAt extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            int index = arg.toint();
            // A single character is the half-open range [index, index + 1), so index 3 asks
            // getGlyphs for 3 up to 4.
            MaterialsCutColumnEvent group = state.getGlyphs(index, index + 1);
            return new GroupLuaBinding(group).toLuaValue();
        }
    }

    public final class GetSpriteGroupForCharRange extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue fromIndex, LuaValue toIndex) {
            MaterialsCutColumnEvent group = state.getGlyphs(fromIndex.toint(), toIndex.toint());
            return new GroupLuaBinding(group).toLuaValue();
        }
    }

    public final class GetOutputTexture extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // state.textureId is bound as a framebuffer name here, the handle Render stores, so
            // this returns the texture attached to that framebuffer's first colour attachment.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, state.textureId);
            int[] params = new int[1];
            GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME, params, 0);
            // Restores the default framebuffer so later GL calls are not left drawing into the
            // internal target.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            return valueOf(params[0]);
        }
    }

    public final class RenderTo extends ThreeArgFunction {
        @Override
        public LuaValue call(LuaValue texture, LuaValue width, LuaValue height) {
            // Draws straight into the caller's texture at the given size; unlike render() it does
            // not touch the internal framebuffer.
            state.draw(texture.toint(), width.toint(), height.toint());
            return LuaValue.NONE;
        }
    }

    public final class Render extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            TextRenderer renderer = state;
            // A fresh framebuffer is created on every call at the current canvas size, so the
            // previous one is freed first to avoid leaking GL objects.
            if (renderer.textureId != 0) {
                MediaHelper.releaseFramebuffer(renderer.textureId);
                renderer.textureId = 0;
            }
            renderer.textureId = MediaHelper.createFramebufferTexture(renderer.canvasWidth, renderer.canvasHeight);
            // Returns to the default framebuffer, ending any binding left by the create call.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            float[] savedColor = new float[4];
            // The current clear colour is read back so the transparent clear below does not change
            // what other GL code clears to.
            GLES20.glGetFloatv(GLES20.GL_COLOR_CLEAR_VALUE, savedColor, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.textureId);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            // Clearing to fully transparent black means areas without glyphs stay see-through when
            // the output texture is composited.
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(savedColor[0], savedColor[1], savedColor[2], savedColor[3]);

            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, renderer.textureId);
            int[] attachmentParams = new int[1];
            // draw() takes a texture id rather than a framebuffer, so the colour attachment's
            // texture name is read from the framebuffer first.
            GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME, attachmentParams, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            renderer.draw(attachmentParams[0], renderer.canvasWidth, renderer.canvasHeight);
            return LuaValue.NONE;
        }
    }

    public final class SetRenderMask extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            // Stored as a plain integer; draw() is what reads renderFlags, and nothing here checks
            // the value.
            state.renderFlags = arg.toint();
            return LuaValue.NONE;
        }
    }

    public final class Update extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            TextRenderer renderer = state;
            // Empty or null text leaves all layers, textures and sprites as they were.
            if (!TextUtils.isEmpty(renderer.text)) {
                renderer.updateTransform();
                renderer.syncLayers();

                // The base size is scaled by the box scale (held in viewport.opacity) and clamped
                // to 15..300; e.g. base 40 at scale 0.25 gives 10, raised to 15, and at scale 10
                // gives 400, lowered to 300.
                int fontSize = (int) (renderer.baseFontSize * renderer.viewport.opacity);
                if (fontSize < 15) {
                    fontSize = 15;
                }
                if (fontSize > 300) {
                    fontSize = 300;
                }

                ArrayList<WordEffect> layers = renderer.layers;
                for (WordEffect layer : layers) {
                    // Only layers whose size changed are restyled, and both dirty flags are set so
                    // the atlas and its bounds are rebuilt below.
                    if (layer.fontSize != fontSize) {
                        layer.fontSize = fontSize;
                        HVEWordStyle wordStyle = layer.toWordStyle();
                        layer.wordEngine.i(wordStyle);
                        layer.styleDirty = true;
                        layer.layoutDirty = true;
                    }
                }

                WordEngine engine = renderer.wordEngine;
                // The array from the renderer's engine is kept both as fontSizes and as
                // layout.charIndices, so GetMainSpriteForCharAt and the sprite loop below use the
                // same values.
                renderer.fontSizes = engine.k();

                TextSprite layout = new TextSprite();
                layout.lineBounds = engine.f();
                layout.glyphBounds = engine.o();
                layout.width = engine.p();
                layout.height = engine.l();
                layout.charIndices = renderer.fontSizes;

                // Engine rectangles come out at engine size and are scaled in place here so sprite
                // placement matches the scaled text box.
                for (HVERect bounds : layout.lineBounds) {
                    renderer.scaleRect(bounds);
                }

                for (HVERect bounds : layout.glyphBounds) {
                    renderer.scaleRect(bounds);
                }

                // The size is multiplied by the same scale as the rects; e.g. a 120 by 40 layout
                // at scale 1.5 becomes 180 by 60.
                layout.width *= renderer.viewport.opacity;
                layout.height *= renderer.viewport.opacity;

                EffectParams params = renderer.layerRenderer.rectangleSprite;
                // The rectangle sprite keeps the box size in positionX/positionY and the display
                // offset in width/height; GetTrueTextBoxSize and GetTrueTextBoxPosition read them
                // back in that mapping.
                params.positionX = layout.width;
                params.positionY = layout.height;

                Vector2 offset = renderer.displayTransform.offset;
                params.width = offset.first;
                params.height = offset.second;
                params.rotation = renderer.displayTransform.spacing;

                // Every layer shares the one layout object built above, so all layers place their
                // sprites from the same bounds.
                for (WordEffect layer : layers) {
                    layer.layout = layout;
                    EffectLayer config = layer.layer;
                    // A hideWhenEmpty layer with no lineWidths is skipped whole, so its texture
                    // and its previous sprites map are not touched this pass.
                    if (config.hideWhenEmpty) {
                        int[] widths = layer.lineWidths;
                        if (widths == null || widths.length == 0) {
                            continue;
                        }
                    }

                    if (layer.styleDirty) {
                        layer.styleDirty = false;
                        // The old atlas texture is deleted before a new bitmap is chosen, so a
                        // rebuild never keeps two textures for one layer.
                        MediaHelper.deleteTexture(layer.textureId);

                        Bitmap bitmap;
                        // The bitmap source is picked by layer kind: hideWhenEmpty first, then
                        // full fill weight, then full outline weight; any other mix produces no
                        // bitmap and no new texture.
                        if (config.hideWhenEmpty) {
                            bitmap = layer.wordEngine.h();
                        } else if (config.fillWeight == 1.0f) {
                            bitmap = layer.wordEngine.m();
                        } else if (config.outlineWeight == 1.0f) {
                            bitmap = layer.wordEngine.n();
                        } else {
                            bitmap = null;
                        }

                        if (bitmap != null) {
                            if (layer.style.l && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                                int h = bitmap.getHeight() ;
                                // When style.l is set the bottom-right pixel is forced to opaque
                                // white; the "underlineColor" rect built below samples exactly
                                // that pixel.
                                bitmap.setPixel(bitmap.getWidth() -1, h- 1, 0xFFFFFFFF);
                            }
                            // Nearest filtering keeps sampling of that single white pixel and of
                            // glyph edges from blending with neighbours.
                            layer.textureId = MediaHelper.createBitmapTextureWithFilter(bitmap, GLES20.GL_NEAREST);
                            layer.atlasWidth = bitmap.getWidth();
                            layer.atlasHeight = bitmap.getHeight();
                        }
                    }

                    if (layer.layoutDirty) {
                        layer.layoutDirty = false;
                        Map<String, FloatRect> boundsMap = layer.charBounds;
                        // Bounds are rebuilt from scratch, so characters no longer in the text
                        // drop out of the map.
                        boundsMap.clear();

                        if (!TextUtils.isEmpty(layer.wrappedText)) {
                            float width = layer.wordEngine.p();
                            float height = layer.wordEngine.l();
                            HVERect[] lineBounds = layer.wordEngine.f();
                            if (lineBounds != null && lineBounds.length != 0) {
                                int lineCharIndex = 0;
                                // Positions are counted in code points, not chars, so a surrogate
                                // pair counts once; lineCharIndex advances for every position,
                                // newlines included, so it stays aligned with lineBounds.
                                for (int boundsIdx = 0; boundsIdx < layer.wrappedText.codePointCount(0, layer.wrappedText.length()); ++boundsIdx) {
                                    int codePoint = layer.wrappedText.codePointAt(layer.wrappedText.offsetByCodePoints(0, boundsIdx));
                                    if (codePoint != '\n') {
                                        // With lineWidths present, a hideWhenEmpty layer takes
                                        // only positions flagged 1 and any other layer only
                                        // positions not flagged 1; a missing array or a position
                                        // past its end is always taken.
                                        if (layer.lineWidths == null || boundsIdx >= layer.lineWidths.length || (!config.hideWhenEmpty || layer.lineWidths[boundsIdx] == 1) && (config.hideWhenEmpty || layer.lineWidths[boundsIdx] != 1)) {
                                            // Stops once lineBounds runs out instead of indexing
                                            // past it when the text has more positions than
                                            // rectangles.
                                            if (lineCharIndex >= lineBounds.length) {
                                                break;
                                            }

                                            HVERect hveBounds = lineBounds[lineCharIndex];
                                            FloatRect rect = new FloatRect();
                                            // Pixel edges are divided by the atlas size to give
                                            // texture coordinates; e.g. left edge 50 in a 200-wide
                                            // atlas becomes 0.25.
                                            rect.left = hveBounds.a / width;
                                            rect.top = hveBounds.d / height;
                                            rect.right = hveBounds.c / width;
                                            rect.bottom = hveBounds.b / height;
                                            WordEffect.expandRect(rect);
                                            StringBuilder sb = new StringBuilder();
                                            sb.appendCodePoint(codePoint);
                                            // The key is the character itself, so repeated
                                            // characters share one entry and the last occurrence's
                                            // rect is the one kept.
                                            boundsMap.put(sb.toString(), rect);
                                        }
                                    }
                                    ++lineCharIndex;
                                }

                                if (layer.style.l) {
                                    FloatRect ul = new FloatRect();
                                    // These edges cover the inner half of the last pixel; for a
                                    // 200-wide atlas left is 199.25 / 200 = 0.99625 and right is
                                    // 199.75 / 200 = 0.99875.
                                    ul.left = (width - 0.75f) / width;
                                    ul.right = (width - 0.25f) / width;
                                    ul.bottom = (height - 0.75f) / height;
                                    ul.top = (height - 0.25f) / height;
                                    boundsMap.put("underlineColor", ul);
                                }
                            } else {
                                LogUtils.logInfo("char bounds length error ");
                            }
                        }
                    }

                    Map<String, EffectParams> effectParams = layer.sprites;
                    // Sprites are rebuilt on every update even when neither dirty flag was set, so
                    // each pass reflects the current layout.
                    effectParams.clear();
                    if (TextUtils.isEmpty(layer.wrappedText)) {
                        continue;
                    }

                    HVERect[] bounds = layer.layout.lineBounds;
                    if (bounds == null || bounds.length == 0) {
                        LogUtils.logInfo("charBounds length error ");
                        continue;
                    }

                    // The angle is turned into sine and cosine once per layer and passed to
                    // positionSprite for every sprite, so each sprite does not recompute them.
                    float sin = (float) Math.sin(layer.letterSpacing);
                    float cos = (float) Math.cos(layer.letterSpacing);

                    if (layer.style.l && !config.hideWhenEmpty) {
                        HVERect[] glyphBoundsArray = layer.layout.glyphBounds;
                        int glyphIndex = 0;
                        // glyphBounds is read in groups of three, one group per decoration sprite;
                        // e.g. six entries give keys u0 and u1.
                        for (int i = 0; i < glyphBoundsArray.length; i += 3) {
                            String decoKey = StringUtils2.newBuilder("u").append(glyphIndex++).toString();
                            EffectParams decoParams = new EffectParams();
                            effectParams.put(decoKey, decoParams);

                            // A non-zero outline weight takes the second rect of the group and
                            // otherwise a non-zero fill weight takes the first; with both zero the
                            // sprite is still added but never positioned.
                            if (config.outlineWeight != 0.0f) {
                                FloatRect decoBounds = new FloatRect(glyphBoundsArray[i + 1]);
                                layer.positionSprite(decoParams, "underlineColor", decoBounds, cos, sin);
                            } else if (config.fillWeight != 0.0f) {
                                FloatRect decoBounds = new FloatRect(glyphBoundsArray[i]);
                                layer.positionSprite(decoParams, "underlineColor", decoBounds, cos, sin);
                            }
                        }
                    }

                    int boundsIdx = 0;
                    int numBounds = bounds.length;
                    // Keys are the code point index in layer.text, while boundsIdx also advances
                    // on newlines so it keeps pace with the layout bounds.
                    for (int charIdx = 0; charIdx < layer.text.codePointCount(0, layer.text.length()); ++charIdx) {
                        int codePoint = layer.text.codePointAt(layer.text.offsetByCodePoints(0, charIdx));
                        if (codePoint != '\n') {
                            // This is the same split as the atlas bounds loop, applied to
                            // layout.charIndices: hideWhenEmpty layers draw only positions flagged
                            // 1, the others only positions not flagged 1.
                            if (layer.layout.charIndices == null || boundsIdx >= layer.layout.charIndices.length || (!config.hideWhenEmpty || layer.layout.charIndices[boundsIdx] == 1) && (config.hideWhenEmpty || layer.layout.charIndices[boundsIdx] != 1)) {
                                if (boundsIdx >= numBounds) {
                                    break;
                                }

                                FloatRect glyphRect = new FloatRect(bounds[boundsIdx]);
                                // The rect is expanded the same way as the atlas bounds, so the
                                // sprite quad and its texture region share the same margin.
                                WordEffect.expandRect(glyphRect);
                                String charIndex = String.valueOf(charIdx);
                                EffectParams charParams = new EffectParams();
                                effectParams.put(charIndex, charParams);
                                StringBuilder key = new StringBuilder();
                                key.appendCodePoint(codePoint);
                                // The character string picks this glyph's texture rect from
                                // charBounds, which the atlas step keyed the same way.
                                layer.positionSprite(charParams, key.toString(), glyphRect, cos, sin);
                            }
                        }
                        ++boundsIdx;
                    }

                } // layers loop
            }
            return LuaValue.NONE;
        }
    }

    public final class GetTextBoxRotation extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // Rotation is kept in viewport.spacing; SetTextBoxRotation writes the same field.
            return valueOf(state.viewport.spacing);
        }
    }

    public final class GetTrueTextBoxPosition extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            EffectParams params = state.layerRenderer.rectangleSprite;
            // Returns the display offset that Update copied into the rectangle sprite's width and
            // height fields.
            return CoerceJavaToLua.coerce(new Vector2(params.width, params.height));
        }
    }

    public final class GetTrueTextBoxSize extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            EffectParams params = state.layerRenderer.rectangleSprite;
            // Returns the scaled layout size that Update stored in positionX and positionY.
            return CoerceJavaToLua.coerce(new Vector2(params.positionX, params.positionY));
        }
    }

    public final class SetTextBoxRotation extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            TextRenderer renderer = state;
            float rotation = arg.tofloat();
            // The transform is recomputed only when the value changes; Float.compare treats NaN as
            // equal to NaN and 0.0 as different from -0.0.
            if (Float.compare(rotation, renderer.viewport.spacing) != 0) {
                renderer.viewport.spacing = rotation;
                renderer.updateTransform();
            }
            return LuaValue.NONE;
        }
    }

    public final class SetTextBoxScale extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            TextRenderer renderer = state;
            float scale = arg.tofloat();
            // The scale shares viewport.opacity with Update's font size calculation, so a new
            // scale also changes the font size on the next update().
            if (Float.compare(scale, renderer.viewport.opacity) != 0) {
                renderer.viewport.opacity = scale;
                renderer.updateTransform();
            }
            return LuaValue.NONE;
        }
    }

    public final class SetTextBoxPosition extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue x, LuaValue y) {
            // The position is handed to setViewportSize; no change check is made here, unlike
            // rotation and scale.
            state.setViewportSize(x.tofloat(), y.tofloat());
            return LuaValue.NONE;
        }
    }

    public final class GetText extends ZeroArgFunction {
        @Override
        public LuaValue call() {
            // Wraps the text as currently stored, so text set since the last update() is returned
            // before it has been laid out.
            return new TextLuaBinding(state.text).toLuaValue();
        }
    }

    public final class SetText extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            TextRenderer renderer = state;
            // Lua numbers are turned into their string form by tojstring(), so setText(12) sets
            // the text "12".
            renderer.setText(arg.tojstring());
            return LuaValue.NONE;
        }
    }

    public final class SetTime extends OneArgFunction {
        @Override
        public LuaValue call(LuaValue arg) {
            TextRenderer renderer = state;
            long time = arg.tolong();
            // The time is stored on the renderer and then passed to each layer in list order, so
            // every layer advances to the same moment.
            renderer.startTime = time;
            Iterator<WordEffect> it = renderer.layers.iterator();
            while (it.hasNext()) {
                it.next().advance(time);
            }
            return NONE;
        }
    }

    public final class SetCanvasSize extends TwoArgFunction {
        @Override
        public LuaValue call(LuaValue widthArg, LuaValue heightArg) {
            TextRenderer renderer = state;
            int width = widthArg.toint();
            int height = heightArg.toint();
            // The size is copied to the renderer, to each layer in the list at this moment and to
            // the layer renderer, so all three use the same canvas; render() sizes its framebuffer
            // from these values.
            renderer.canvasWidth = width;
            renderer.canvasHeight = height;
            Iterator<WordEffect> layerIt = renderer.layers.iterator();
            while (layerIt.hasNext()) {
                WordEffect layer = layerIt.next();
                layer.canvasWidth = width;
                layer.canvasHeight = height;
            }
            renderer.layerRenderer.canvasWidth = width;
            renderer.layerRenderer.canvasHeight = height;
            return NONE;
        }
    }
}
