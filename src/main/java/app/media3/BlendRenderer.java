/*
 * Blends one frame into a framebuffer's texture with a shader built from the blend snippet for a
 * mode. The constructor compiles the program for the config's mode. drawBlend then reads the
 * texture attached to the target framebuffer and copies the current target's pixels into a
 * temporary texture. If config.blendMode has changed since the last call, it rebuilds the program.
 * It then binds both textures, sets opacity and the matrix, draws the quad and restores GL state
 * before freeing the copy.
 */
package app.media3;

import android.opengl.GLES10;
import android.opengl.GLES20;
import android.opengl.Matrix;

import app.buffer2.MediaHelper;
import app.preview.RenderContext;
import app.preview.ShaderProgram;
import util.StringUtils2;

/**
 * Draws the texture read from the context's current target over the color texture attached to its framebuffer,
 * mixed by the blend expression for the current mode and by config.opacity.
 */
public final class BlendRenderer extends FramebufferQuad {

    /**
     * Texture name read from the framebuffer's color attachment on each draw; this class only
     * samples it and never deletes it.
     */
    public int originalTexture;
    /**
     * Temporary texture created and deleted within one drawBlend call; its value is stale between
     * calls.
     */
    public int copiedTexture;
    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    /**
     * Mode the current program was compiled for; drawBlend compares it with config.blendMode to
     * decide whether to rebuild.
     */
    public int blendMode;
    public MirrorShaderProgram program;
    public final FrameSource config;

    public BlendRenderer(FrameSource config) {
        this.blendMode = config.blendMode;
        this.program = new MirrorShaderProgram(getBlendExpression(this.blendMode));
        this.config = config;
    }

    public final void drawBlend(RenderContext renderContext, com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderSize) {
        int width = renderContext.width;
        int height = renderContext.height;
        int framebuffer = renderContext.framebuffer;

        // Returns before any GL call, so an invalid size leaves every binding unchanged.
        if (!this.isSizeValid(width, height)) {
            StringUtils2.logValues("width and height should not null, but width is :", width, "\t height is: ", height);
            return;
        }

        // Framebuffer 0 is the default framebuffer, which has no texture attachment to read, so
        // nothing is drawn.
        if (framebuffer == 0) {
            return;
        }

        GLES20.glBindFramebuffer(36160, framebuffer);

        int[] attachmentParams = new int[1];
        // Queries the object name attached to the color attachment 0 point, which is the texture
        // that receives the blend.
        GLES20.glGetFramebufferAttachmentParameteriv(36160, 36064, 36049, attachmentParams, 0);
        this.originalTexture = attachmentParams[0];

        // Binding currentTarget makes it the read source for the glCopyTexImage2D call below.
        GLES20.glBindFramebuffer(36160, renderContext.currentTarget);

        int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        GLES20.glBindTexture(3553, textureIds[0]);
        // Allocates an RGBA width by height texture with clamp-to-edge wrapping and linear
        // filtering before the pixels are copied in.
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10242, 33071.0F);
        GLES20.glTexParameterf(3553, 10243, 33071.0F);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glBindTexture(3553, textureIds[0]);
        // Copies the lower-left width by height pixels of the bound currentTarget framebuffer into
        // the new texture.
        GLES20.glCopyTexImage2D(3553, 0, 6408, 0, 0, width, height, 0);
        this.copiedTexture = textureIds[0];

        // The viewport comes from renderSize, not from the context's width and height used for the
        // copy.
        GLES20.glViewport(0, 0, renderSize.a, renderSize.b);

        FrameSource config = this.config;
        int newMode = config.blendMode;
        // When the mode changed, the old program is deleted and its programId set to -1 before a
        // new one is compiled. Without this step the shader would keep the previous blend
        // expression.
        if (this.blendMode != newMode) {
            this.blendMode = newMode;
            ShaderProgram oldProgram = this.program;
            GLES20.glDeleteProgram(oldProgram.programId);
            oldProgram.programId = -1;
            this.program = new MirrorShaderProgram(getBlendExpression(this.blendMode));
        }

        this.program.use();
        // Standard alpha blending, the source weighted by its alpha and the destination by one
        // minus it, so the shader's output alpha controls the final mix.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(770, 771);

        // The copy goes on unit 1 and the attached texture on unit 0; each sampler uniform
        // receives the unit index, not the texture name.
        GLES20.glActiveTexture(33985);
        GLES20.glBindTexture(3553, this.copiedTexture);
        GLES20.glUniform1i(this.program.texMatrixLoc, 1);

        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, this.originalTexture);
        GLES20.glUniform1i(this.program.mvpLoc, 0);

        GLES20.glUniform1f(this.program.positionLoc, config.opacity);

        // The projection maps x from 0 to width and y from 0 to height onto clip space, so with
        // width 1080, x = 540 lands at the centre. It is multiplied by the config's transform.
        Matrix.orthoM(this.projectionMatrix, 0, 0.0F, width, 0.0F, height, -1.0F, 1.0F);
        Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, config.getTransformMatrix(), 0);
        GLES20.glUniformMatrix4fv(this.program.texCoordLoc, 1, false, this.mvpMatrix, 0);
        MediaHelper.checkGlError("glUniformMatrix4fv");

        // Attribute locations are looked up by name on every draw, because the program can be
        // replaced above.
        int aPositionHandle = GLES20.glGetAttribLocation(this.program.programId, "aPosition");
        GLES20.glVertexAttribPointer(aPositionHandle, 2, 5126, false, stride, this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(aPositionHandle);

        int aTextureCoordHandle = GLES20.glGetAttribLocation(this.program.programId, "aTextureCoord");
        GLES20.glVertexAttribPointer(aTextureCoordHandle, 2, 5126, false, stride, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(aTextureCoordHandle);

        // Draws vertexCount vertices from the inherited buffers as a triangle strip.
        GLES20.glDrawArrays(5, 0, vertexCount);
        MediaHelper.checkGlError("draw");

        // Undoes the draw's state: it resets the active unit to 0, unbinds the program and
        // disables blending, so later draws on this context are not blended.
        GLES20.glDisableVertexAttribArray(aPositionHandle);
        GLES20.glDisableVertexAttribArray(aTextureCoordHandle);
        GLES20.glBindTexture(3553, 0);
        GLES10.glActiveTexture(33984);
        GLES20.glUseProgram(0);
        GLES20.glDisable(3042);

        // Only the temporary copy is freed; originalTexture belongs to the framebuffer.
        MediaHelper.deleteTexture(this.copiedTexture);
        GLES20.glBindFramebuffer(36160, 0);
    }

    /**
     * Returns a GLSL expression over the names base and blend. Mode 0 and any unlisted mode return
     * plain "blend". For example, mode 5 with base 0.25 and blend 0.5 takes the first branch, 2.0
     * × 0.25 × 0.5 = 0.25.
     */
    public static String getBlendExpression(int mode) {
        String blendOperation;
        switch (mode) {
            case 1:
                blendOperation = "max(blend, base)";
                break;
            case 2:
                blendOperation = "min(blend, base)";
                break;
            case 3:
                blendOperation = "(base * blend)";
                break;
            case 4:
                blendOperation = "(1.0 - ((1.0 - base) * (1.0 - blend)))";
                break;
            case 5:
                blendOperation = "(base < 0.5 ? (2.0 * base * blend) : (1.0 - 2.0 * (1.0 - base) * (1.0 - blend))) ";
                break;
            case 6:
                blendOperation = "((blend < 0.5) ? (2.0 * base * blend + base * base * (1.0 - 2.0 * blend)) : (sqrt(base) * (2.0 * blend - 1.0) + 2.0 * base * (1.0 - blend)))";
                break;
            case 7:
                blendOperation = "(blend < 0.5 ? (2.0 * blend * base) : (1.0 - 2.0 * (1.0 - blend) * (1.0 - base))) ";
                break;
            case 8:
                blendOperation = "((blend == 1.0) ? blend : min(base / (1.0 - blend), 1.0))";
                break;
            case 9:
                blendOperation = "((blend == 0.0) ? blend : max((1.0 - ((1.0 - base) / blend)), 0.0))";
                break;
            case 10:
                blendOperation = "max(base + blend - 1.0, 0.0)";
                break;
            default:
                blendOperation = "blend";
                break;
        }
        return blendOperation;
    }
}
