/*
 * Draws a frame source's texture onto the render context's framebuffer with alpha blending and a
 * fade factor. The constructor creates an offscreen framebuffer sized to the frame. draw finds the
 * colour texture attached to that framebuffer, or to savedFramebuffer when it is nonzero, then
 * binds the target framebuffer and draws the quad inherited from FramebufferQuad. GL state is
 * reset after each draw, and release frees both framebuffers, so it belongs after the last draw.
 */
package app.media3;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import app.preview.RenderContext;
import util.StringUtils2;

import java.nio.Buffer;

public final class FadeTransitionPass extends FramebufferQuad {
    public final MirrorShaderProgram shaderProgram;
    /**
     * Zero means unset, and draw then falls back to outputTexture.
     */
    public int savedFramebuffer = 0;
    public final float[] identityMatrix = new float[16];
    /**
     * Used as a framebuffer id: draw binds it as a framebuffer and release frees it as one.
     */
    public final int outputTexture;
    public final FrameSource inputFrame;
    public final float[] projectionMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float fadeAmount = 1.0f;

    public FadeTransitionPass(FrameSource frameSource) {
        MirrorShaderProgram mediaHelper = new MirrorShaderProgram();
        this.shaderProgram = mediaHelper;
        this.inputFrame = frameSource;
        this.outputTexture = MediaHelper.createFramebufferTexture(frameSource.width, frameSource.height);
        Matrix.setIdentityM(this.identityMatrix, 0);
    }

    public final void draw(RenderContext renderContext, com.huawei.hms.videoeditor.sdk.engine.rendering.a_2 renderSize) {
        int i = renderContext.width;
        int i2 = renderContext.height;
        if (isSizeValid(i, i2)) {
            int i4 = this.savedFramebuffer;
            if (i4 == 0) {
                i4 = this.outputTexture;
            }
            System.currentTimeMillis();
            GLES20.glViewport(0, 0, renderSize.a, renderSize.b);
            // Maps pixel coordinates 0..width and 0..height of the render context to clip space,
            // then applies the frame's transform; the viewport uses renderSize instead, so the two
            // sizes may differ.
            Matrix.orthoM(this.projectionMatrix, 0, 0.0f, (float) i, 0.0f, (float) i2, -1.0f, 1.0f);
            Matrix.multiplyMM(this.mvpMatrix, 0, this.projectionMatrix, 0, this.inputFrame.getTransformMatrix(), 0);
            GLES20.glBindFramebuffer(36160, i4);
            // Reads the texture attached as color attachment 0 of the bound framebuffer.
            int[] iArr = new int[1];
            GLES20.glGetFramebufferAttachmentParameteriv(36160, 36064, 36049, iArr, 0);
            int i5 = iArr[0];
            int ignored = LogUtils.NONE;
            // The texture id is read before switching to the output framebuffer, which the draw
            // writes into.
            GLES20.glBindFramebuffer(36160, renderContext.framebuffer);
            MirrorShaderProgram mirrorShaderProgram = this.shaderProgram;
            mirrorShaderProgram.use();
            GLES20.glEnable(3042);
            // Blends by source alpha over what the output framebuffer already holds.
            GLES20.glBlendFunc(770, 771);
            GLES20.glActiveTexture(33984);
            GLES20.glBindTexture(3553, i5);
            ((Buffer) this.vertexBuffer).position(0);
            GLES20.glEnableVertexAttribArray(mirrorShaderProgram.positionLoc);
            MediaHelper.checkGlError("glEnableVertexAttribArray");
            GLES20.glVertexAttribPointer(mirrorShaderProgram.positionLoc, 2, 5126, false, stride, this.vertexBuffer);
            MediaHelper.checkGlError("glVertexAttribPointer");
            ((Buffer) this.texCoordBuffer).position(0);
            GLES20.glEnableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
            MediaHelper.checkGlError("glEnableVertexAttribArray");
            // Texture coordinates are two floats each, so the stride is 8 bytes.
            GLES20.glVertexAttribPointer(mirrorShaderProgram.texCoordLoc, 2, 5126, false, 8, this.texCoordBuffer);
            MediaHelper.checkGlError("glVertexAttribPointer");
            mirrorShaderProgram.setMatrices(this.mvpMatrix, this.identityMatrix);
            GLES20.glUniform1f(mirrorShaderProgram.getUniformLocation("mirrorWeight"), 0.0f);
            // fadeAmount is 1 minus the frame's progress, so a fadeProgress of 0.25 sends 0.75;
            // mirrorWeight is fixed at 0.
            GLES20.glUniform1f(mirrorShaderProgram.getUniformLocation("fadeAmount"), this.fadeAmount - this.inputFrame.fadeProgress);
            // Draws vertexCount vertices as a triangle strip.
            GLES20.glDrawArrays(5, 0, this.vertexCount);
            MediaHelper.checkGlError("glDrawArrays");
            System.currentTimeMillis();
            // Restores default state so later passes do not inherit blending, the bound texture or
            // this program.
            GLES20.glDisableVertexAttribArray(mirrorShaderProgram.positionLoc);
            GLES20.glDisableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
            GLES20.glBindTexture(3553, 0);
            GLES20.glDisable(3042);
            GLES20.glUseProgram(0);
        } else {
            StringUtils2.logValues("width and height should not null, but width is :", i, "\t height is: ", i2);
        }
    }

    /**
     * Frees savedFramebuffer and the framebuffer created for outputTexture.
     */
    public final void release() {
        int i = this.savedFramebuffer;
        if (i != 0) {
            MediaHelper.releaseFramebuffer(i);
            this.savedFramebuffer = 0;
        }
        MediaHelper.releaseFramebuffer(this.outputTexture);
    }
}
