/*
 * Renders text through a TextRenderer, which the script reaches as "TextScene" through a
 * WordLuaBinding. Loading the class copies the text_template assets into ResourceConfig.baseDir
 * and builds a shared descriptor for text_renderer_effect there. setWordSize and setWordStyle
 * update the renderer, its word engine and its layers. Each render picks the loop, enter or exit
 * animation that fits frameTime and, on a change, sets textAnimation at once when initialized or
 * keeps the assignment in pendingTask until initScriptRunner runs it.
 */
package app.adjust;

import com.huawei.hms.videoeditor.HVEEditorLibraryApplication;
import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.bean.HVEWordStyle;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.effect.scriptable.text.TextAnimation;
import com.huawei.hms.videoeditor.sdk.engine.word.WordEngine;
import com.huawei.hms.videoeditor.sdk.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.download3.ResourceConfig;
import app.effect.ScriptEffect;
import app.geometry.Vector2;
import app.preview.RenderContext;
import app.text.LayerSettings;
import app.text.TextRenderer;
import app.text.WordEffect;
import app.word.lua.WordLuaBinding;

public final class TextSceneEffect extends ScriptEffect {

    public static final HVEEffect.Descriptor TEXT_EFFECT_INFO;

    static {
        // Runs once when the class is loaded, so the assets are in place before any instance is
        // built.
        String baseName = ResourceConfig.baseDir;
        FileUtil.copyAssetsRecursively(HVEEditorLibraryApplication.getContext(), "text_template", baseName);
        TEXT_EFFECT_INFO = new HVEEffect.Descriptor("", "",
                baseName + File.separator + "text_renderer_effect");
    }

    public final TextRenderer textRenderer = new TextRenderer();

    /**
     * Holds at most one deferred assignment; a later render before initialization replaces it.
     */
    public Runnable pendingTask = null;

    public TextAnimation textAnimation = null;

    /** The text's enter, exit and loop animations and the one in use. */
    public static final class Animations {
        public TextAnimation enterAnimation;
        public TextAnimation exitAnimation;
        public TextAnimation loopAnimation;
        public TextAnimation currentAnimation;
    }

    public final Animations animations = new Animations();

    /**
     * Acts only when style or aspect ratio changed. Example: 1080 by 1920 gives width < height, so
     * scale becomes 281.25 by 500 and d gets 281 and 500.
     */
    public final void setWordSize(int style, int width, int height) {
        float renderRatio = (float) width / (float) height;
        Vector2 scale = textRenderer.viewport.scale;
        float ratio = scale.first / scale.second;

        if (style != textRenderer.renderMode || Float.compare(renderRatio, ratio) != 0) {
            textRenderer.renderMode = style;
            WordEngine engine = textRenderer.wordEngine;
            engine.c(style);
            // Only mode 0 rescales and takes baseFontSize from the engine; other modes just switch
            // style.
            if (textRenderer.renderMode == 0) {
                // fit the longer side to 500 and keep the aspect ratio
                if (width < height) {
                    scale.second = 500.0f;
                    scale.first = width * 500.0f / height;
                } else {
                    scale.first = 500.0f;
                    scale.second = height * 500.0f / width;
                }
                engine.d((int) scale.first, (int) scale.second);
                HVEWordStyle wordStyle;
                // engine.b is read under the engine's own lock.
                synchronized (engine) {
                    wordStyle = engine.b;
                }
                textRenderer.baseFontSize = wordStyle.m;
            }
        }

    }

    /**
     * Copies the style into the renderer, the engine and every layer, and takes baseFontSize from
     * it only outside mode 0, where setWordSize sets it instead.
     */
    public final void setWordStyle(HVEWordStyle textStyle) {
        HVEWordStyle wordStyle = textRenderer.wordStyle;
        wordStyle.a(textStyle);
        textRenderer.wordEngine.i(textStyle);
        for (WordEffect layer : (ArrayList<WordEffect>) textRenderer.layers) {
            layer.applyStyle(textStyle);
        }
        if (textRenderer.renderMode != 0) {
            textRenderer.baseFontSize = wordStyle.m;
        }
        textRenderer.updateWordEngine();
    }

    /**
     * Scale times viewport.opacity, cut to an int: 281.25 times 0.8 gives 225.
     */
    public final int getScaledWidth() {
        LayerSettings viewport = textRenderer.viewport;
        return (int) (viewport.scale.first * viewport.opacity);
    }

    public final int getScaledHeight() {
        LayerSettings viewport = textRenderer.viewport;
        return (int) (viewport.scale.second * viewport.opacity);
    }

    @Override
    public final void render(long frameTime, RenderContext context) {
        long start = getStartTime();
        long end = getEndTime();
        // a loop animation wins; otherwise the enter animation at the start or the exit animation at the end
        TextAnimation currentAnimation = (TextAnimation) animations.loopAnimation;
        if (currentAnimation == null) {
            currentAnimation = (TextAnimation) animations.enterAnimation;
            // Example with start 0, end 5000, enter 1000 and exit 800: frameTime 500 picks enter,
            // 3000 picks none and 4500 picks exit.
            if (currentAnimation == null || frameTime >= currentAnimation.duration + start) {
                currentAnimation = (TextAnimation) animations.exitAnimation;
                if (currentAnimation == null || frameTime < end - currentAnimation.duration) {
                    currentAnimation = null;
                }
            }
        }
        // A started flag forces one more assignment even when the pick is unchanged; clearing it
        // below keeps this to once.
        if ((TextAnimation) animations.currentAnimation != currentAnimation || (currentAnimation != null && currentAnimation.started)) {
            TextAnimation next = currentAnimation;
            // next is a final copy because currentAnimation is reassigned and cannot be captured
            // by the lambda.
            Runnable task = () -> textAnimation = next;
            if (initialized) {
                task.run();
            } else {
                pendingTask = task;
            }

            if (currentAnimation != null) {
                currentAnimation.started = false;
            }
            animations.currentAnimation = currentAnimation;
        }
        super.render(frameTime, context);
    }

    public TextSceneEffect(WeakReference<HuaweiVideoEditor> editor) {
        super(editor,TEXT_EFFECT_INFO);
        putParam(new WordLuaBinding(textRenderer), "TextScene");
    }

    @Override
    public final void initScriptRunner() {
        super.initScriptRunner();
        // Runs the assignment render deferred before initialization, then drops it so it runs
        // once.
        if (pendingTask != null) {
            pendingTask.run();
            pendingTask = null;
        }
    }
}
