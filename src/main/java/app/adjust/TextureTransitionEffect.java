/*
 * A script-driven transition that deletes the textures named by fromTexture and toTexture after
 * every super.render.
 */
package app.adjust;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;
import com.huawei.hms.videoeditor.sdk.engine.rendering.RenderManager;

import java.lang.ref.WeakReference;

import app.effect.ScriptEffect;
import app.preview.RenderContext;
import util.StringUtils2;

public final class TextureTransitionEffect extends ScriptEffect {

    /**
     * Both names are deleted at the end of every render, so each must name a fresh texture per
     * frame.
     */
    public int fromTexture;

    public int toTexture;

    public TextureTransitionEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor option) {
        super(editor, option, HVEEffectType.TRANSITION);
    }

    @Override
    public final void releaseOn(RenderManager.RenderHandler holder) {
        super.releaseOn(holder);
    }

    @Override
    public final void render(long frameTime, RenderContext context) {
        // Deletion follows super.render. The fields keep the deleted names, so both must be set again
        // before the next frame.
        super.render(frameTime, context);
        int[] textures = new int[1];
        textures[0] = fromTexture;
        StringUtils2.newBuilder("from: ").append(fromTexture);
        GLES20.glDeleteTextures(1, textures, 0);
        textures[0] = toTexture;
        StringUtils2.newBuilder("to: ").append(toTexture);
        GLES20.glDeleteTextures(1, textures, 0);
    }
}
