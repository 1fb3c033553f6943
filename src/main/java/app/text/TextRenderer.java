/*
 * Draws a block of styled text. It holds one WordEffect per effect layer of a WordStyleLayers
 * source plus one trailing layer, gives them the current text and style, and draws an optional
 * background rectangle under them. setLayerSource rebuilds the layers, and setText filters the
 * text before passing it to the word engine and to each layer. setViewportSize and syncLayers
 * carry viewport changes into the layers. The constructor sets a default source so layers exist
 * from the start, and release frees the framebuffer, layers, shaders, rectangle renderer and
 * engine.
 */
package app.text;

import android.text.TextUtils;

import com.huawei.hms.videoeditor.sdk.bean.HVERect;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;

import app.buffer2.MediaHelper;
import app.effect.EffectParams;
import app.effect.MaterialsCutColumnEvent;
import app.effect.Releasable;
import app.effect.WordSpriteBase;
import app.geometry.ColorRgba;
import app.geometry.FloatRect;
import app.geometry.Vector2;

public final class TextRenderer implements Releasable {
	/**
	 * The bit of renderFlags that lets draw run at all.
	 */
	private static final int NODE_BG = 1;

	public final ArrayList<WordEffect> layers = new ArrayList<>();
	public WordStyleLayers layerSource;

	public final HVEWordStyle wordStyle = new HVEWordStyle();
	/**
	 * This fragment shader divides rgb by alpha before applying opacity; the trailing layer's
	 * shader skips that division.
	 */
	public final WordSpriteBase shaderProgram =
			new WordSpriteBase(null,
					"attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nattribute float aOpacity\n;varying vec2 textureCoordinate;\nvarying float opacity;\nvoid main() {\ngl_Position = aPosition;\ntextureCoordinate = aTextureCoord.xy;\nopacity = aOpacity;\n}\n",
					"precision highp float;\nuniform sampler2D atlas;varying vec2 textureCoordinate;\nvarying float opacity;\nvoid main() {\ngl_FragColor = texture2D(atlas, textureCoordinate);\ngl_FragColor.rgb = gl_FragColor.rgb / gl_FragColor.a;\ngl_FragColor.a *= opacity;\n}\n");

	public final RectangleRenderer layerRenderer = new RectangleRenderer();
	public final WordEngine wordEngine = new WordEngine();
	public String text = "";

	public long startTime = 0;
	public final LayerSettings viewport = new LayerSettings();
	public LayerSettings displayTransform = new LayerSettings();
	/**
	 * 0 and 2 take distinct paths in setText and updateWordEngine. Any other value uses the same
	 * setText path as 2 but leaves the engine untouched.
	 */
	public int renderMode = 2;
	public int textureId = 0;

	public int[] fontSizes;
	public int textSize;

	public int baseFontSize = 72;
	public int scale;
	public int renderFlags = 3;
	public int canvasWidth;
	public int canvasHeight;

	public final void setLayerSource(WordStyleLayers styleLayers) {
		this.layerSource = styleLayers;
		this.clearLayers();

		for (EffectLayer effectLayer : (ArrayList<EffectLayer>) styleLayers.layers) {
			WordEffect layer = new WordEffect(effectLayer);
			// Each new layer is advanced to startTime and given the current text and style, so
			// swapping the source keeps what was showing.
			layer.advance(startTime);
			layer.setText(text);
			layer.applyStyle(wordStyle);
			layers.add(layer);
		}

		// The trailing layer always comes after the source's layers, so draw paints it last.
		EffectLayer layer = new EffectLayer();
		layer.fillWeight = 1.0f;
		layer.hideWhenEmpty = true;
		layer.fragmentShader = "precision highp float;\nuniform sampler2D atlas;varying vec2 textureCoordinate;\nvarying float opacity;\nvoid main() {\ngl_FragColor = texture2D(atlas, textureCoordinate);\ngl_FragColor.a *= opacity;\n}\n";

		WordEffect layer2 = new WordEffect(layer);
		layer2.advance(startTime);
		layer2.setText(text);
		layer2.applyStyle(wordStyle);
		layers.add(layer2);

		this.syncLayers();
	}

	public final void setText(String text) {
		String text2;
		String inputText = text;
		if (!TextUtils.isEmpty(text)) {
			// Mode 0 passes the limited text and the display transform's scale, cut to int, to
			// WordEngine.b with 0 as the last argument.
			if (renderMode == 0) {
				Vector2 scale = displayTransform.scale;
				text2 = WordEngine.b(limitText(text), wordStyle, (int) scale.first, (int) scale.second, 0);
			} else {
				String inputText2 = limitText(inputText);
				if (TextUtils.isEmpty(inputText2)) {
					inputText2 = "";
				} else {
					// Distinct code points of the text, line feeds left out
					LinkedHashSet<Integer> allowedChars = new LinkedHashSet<>();
					int codePointCount = inputText2.codePointCount(0, inputText2.length());
					for (int i = 0; i < codePointCount; i++) {
						int codePointAt = inputText2.codePointAt(inputText2.offsetByCodePoints(0, i));
						if (codePointAt != 10) {
							allowedChars.add(codePointAt);
						}
					}
					StringBuilder stringBuilder = new StringBuilder();
					Iterator<Integer> it = allowedChars.iterator();
					while (it.hasNext()) {
						stringBuilder.appendCodePoint(it.next());
					}
					inputText2 = stringBuilder.toString();
				}

				// For example, baseFontSize 72 with opacity 2.5 gives 180, while opacity 5 gives
				// 360, which is cut to 300.
				int fontSize = (int) (baseFontSize * viewport.opacity);
				if (fontSize > 300) {
					fontSize = 300;
				}

				HVEWordStyle style = new HVEWordStyle();
				style.m = fontSize;
				WordEngine.a(style);
				WordEngine.a(style);
				// The distinct characters go through the engine on a 4000 by 4000 area, and the
				// code points it returns form the allowed set below.
				String resultText = WordEngine.b(inputText2, style, 4000, 4000, 1);
				if (!TextUtils.isEmpty(inputText)) {
					LinkedHashSet<Integer> allowedChars = new LinkedHashSet<>();
					int codePointCount = resultText.codePointCount(0, resultText.length());
					for (int i = 0; i < codePointCount; i++) {
						allowedChars.add(resultText.codePointAt(resultText.offsetByCodePoints(0, i)));
					}
					// Keep the leading characters up to the first one the engine did not return
					StringBuilder stringBuilder = new StringBuilder();
					int codePointCount2 = inputText.codePointCount(0, inputText.length());
					for (int j=0; j<codePointCount2; j++) {
						int codePointAt = inputText.codePointAt(inputText.offsetByCodePoints(0, j));
						// Line feeds always pass, because the probe string left them out. If "abc"
						// comes back as "ab", "ab" is kept; if it comes back as "bc", nothing is
						// kept because 'a' fails first.
						if (codePointAt == 10 || allowedChars.contains(codePointAt)) {
							stringBuilder.appendCodePoint(codePointAt);
						} else {
							break;
						}
					}
					inputText2 = stringBuilder.toString();
				} else {
					inputText2 = "";
				}
				text2 = inputText2;
			}

			inputText = text2;
		}

		// Empty or null input skips filtering and is stored as given.
		this.text = inputText;
		wordEngine.e(inputText);

		for (WordEffect layer : layers) {
			layer.setText(this.text);
		}

		updateWordEngine();
	}

	/**
	 * Collects, layer by layer, the sprite entry keyed by the decimal string of each index from
	 * start up to but not including end. For start 2, end 4 and three layers, that is six entries
	 * ordered by layer.
	 */
	public final MaterialsCutColumnEvent getGlyphs(int start, int end) {
		ArrayList<EffectParams> list = new ArrayList<>();

		for (WordEffect paramsNode : layers) {
			for (int i = start; i < end; i++) {
				EffectParams para = (EffectParams) paramsNode.sprites.get(String.valueOf(i));
				list.add(para);
			}
		}

		return new MaterialsCutColumnEvent(list);
	}

	public TextRenderer() {
		wordEngine.q();
		setLayerSource(new WordStyleLayers(0));
	}

	public static String limitText(String input) {
		if (TextUtils.isEmpty(input)) {
			return "";
		}

		StringBuilder stringBuilder = new StringBuilder();

		// At most the first 101 code points are kept
		int length = Math.min(101, input.codePointCount(0, input.length()));

		for (int i = 0; i < length; i++) {
			stringBuilder.appendCodePoint(input.codePointAt(input.offsetByCodePoints(0, i)));
		}

		return stringBuilder.toString();
	}

	public final void setViewportSize(float width, float height) {
		// Only a change in width or height updates the offset and recomputes the transform.
		if (Float.compare(width, viewport.offset.first) != 0 ||
				Float.compare(height, viewport.offset.second) != 0) {
			viewport.offset.first = width;
			viewport.offset.second = height;
			updateTransform();
		}
	}

	@Override
	public final void release() {
		if (textureId != 0) {
			MediaHelper.releaseFramebuffer(textureId);
			// Resetting to 0 keeps a second release from freeing the same framebuffer again.
			textureId = 0;
		}

		clearLayers();
		shaderProgram.release();
		layerRenderer.release();
		wordEngine.r();
	}

	public final void draw(int position, int width, int height) {
		// The background draws only for a non-zero wordStyle.b, and the layers draw only for
		// non-empty text.
		if ((renderFlags & NODE_BG) != 0) {
			int bg = wordStyle.b;
			if (bg != 0) {
				layerRenderer.colorValue = ColorRgba.fromColor(bg);
				layerRenderer.draw(position, width, height);
			}
			if (!TextUtils.isEmpty(this.text)) {
				for (WordEffect layer : layers) {
					layer.draw(position, width, height);
				}
			}
		}
	}

	/**
	 * Scales all four edges by viewport.opacity and truncates toward zero; for example, 0.5 turns
	 * an edge of 101 into 50.
	 */
	public final void scaleRect(HVERect rect) {
		float factor = viewport.opacity;
		rect.a = (int) ((float) rect.a * factor);
		rect.c = (int) ((float) rect.c * factor);
		rect.d = (int) ((float) rect.d * factor);
		rect.b = (int) ((float) rect.b * factor);
	}

	public final void updateTransform() {
		// Without a scale, displayTransform becomes the same object as viewport rather than a
		// copy.
		displayTransform = viewport.scale != null ?
				MediaHelper.computeTransform(viewport, new FloatRect(1.0f, 1.0f)) : viewport;
	}

	public final void clearLayers() {
		for (WordEffect layer : layers) {
			layer.release();
		}
		layers.clear();
	}

	public final void syncLayers() {
		// Copies offset and spacing from the display transform, and viewport.opacity as
		// scaleFactor, into each layer, writing only the values that differ.
		for (WordEffect layer : layers) {
			float offsetX = displayTransform.offset.first;
			float offsetY = displayTransform.offset.second;
			if (Float.compare(offsetX, layer.offsetX) != 0 ||
					Float.compare(offsetY, layer.offsetY) != 0) {
				layer.offsetX = offsetX;
				layer.offsetY = offsetY;
			}

			float spacing = displayTransform.spacing;
			if (Float.compare(spacing, layer.letterSpacing) != 0) {
				layer.letterSpacing = spacing;
			}

			float opacity = viewport.opacity;
			if (Float.compare(opacity, layer.scaleFactor) != 0) {
				layer.scaleFactor = opacity;
			}
		}
	}

	public final void updateWordEngine() {
		if (renderMode == 2) {
			wordEngine.c(2);
			wordEngine.d(0, 0);
			// p() and l() are read only after c(2) and d(0, 0) have run.
			viewport.scale.first = wordEngine.p();
			viewport.scale.second = wordEngine.l();
		}
	}
}
