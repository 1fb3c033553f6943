/*
 * Before handing off to the script renderer, reads which texture is attached as colour attachment
 * 0 of context.framebuffer, then sets the Sticker values (size with negated height, position,
 * rotation, loop duration and that texture id) through O and N. It then makes
 * context.currentTarget the framebuffer and calls super.render.
 */
package app.adjust;

import android.opengl.GLES20;

import com.huawei.hms.videoeditor.sdk.HuaweiVideoEditor;
import com.huawei.hms.videoeditor.sdk.effect.HVEEffect;

import java.lang.ref.WeakReference;

import app.effect.ScriptEffect;
import app.preview.RenderContext;

public final class StickerEffect extends ScriptEffect {

    @Override
    public final void render(long frameTime, RenderContext context) {
        // Holds the one queried value: the name of the object attached to colour attachment 0,
        // which is later set as StickerTextureId.
        int[] size = new int[1];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, context.framebuffer);
        GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER,
                GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME,
                size,
                0);

        // The query needs the framebuffer bound; it is unbound again straight after.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        O(context.width, "StickerWidth");
        // The height is set with its sign flipped, so a 1920 high target gives -1920.
        O(-context.height, "StickerHeight");
        N(D("startX"), "StickerPositionX");
        N(D("startY"), "StickerPositionY");
        O((int) getDuration(), "loopDuration");
        N(D("rotation"), "StickerRotation");
        O(size[0], "StickerTextureId");
        // super.render sees currentTarget as context.framebuffer. The earlier framebuffer reaches
        // it only through the texture id.
        context.framebuffer = context.currentTarget;
        super.render(frameTime, context);
    }

    public StickerEffect(WeakReference<HuaweiVideoEditor> editor, HVEEffect.Descriptor option) {
        super(editor,option, HVEEffect.HVEEffectType.STICKER_ANIMATION);
    }
}
