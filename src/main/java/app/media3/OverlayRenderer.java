/*
 * Draws a RenderSurface's CPU-side pixel buffer with the mirror shader in two steps. drawFrame
 * uploads the buffer into the surface's own texture, creating it on first use or refilling it
 * while an upload is pending, and renders it into framebuffer textureCacheId. drawToFramebuffer
 * binds the texture returned by attachNewTexture for that framebuffer, draws it into a framebuffer
 * the caller gives, applies the surface's flip settings, and then deletes that texture.
 * releaseTexture frees the uploaded texture and resets the surface so that the next drawFrame
 * recreates it. Both draw methods finish with the program, texture and framebuffer bindings reset
 * to zero.
 */
package app.media3;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import util.StringUtils2;

public final class OverlayRenderer extends FramebufferQuad {
    /**
     * As a column-major matrix this maps (x, y) to (x, 1 - y), so y 0.25 becomes 0.75; drawFrame
     * passes it as the second matrix to setMatrices.
     */
    public final float[] flipMatrix;
    /**
     * Surface size at the last drawFrame, compared with the surface's current size to detect a
     * resize.
     */
    public int cachedWidth;
    public final float[] identityMatrix;
    public int cachedHeight;
    public final float[] mvpMatrix;
    public final RenderSurface overlay;
    public final MirrorShaderProgram program;
    public final float[] rotationMatrix;
    /**
     * Framebuffer that drawFrame renders into, also passed to attachNewTexture by both draw
     * methods.
     */
    public int textureCacheId;

    /**
     * The arguments are only validated; the viewport comes from the surface's own width and
     * height.
     */
    public final void drawFrame(int i, int i2) {
        if (!isSizeValid(i, i2)) {
            StringUtils2.logJoined("width and height should not null, but width is :", i, "\t height is: ", i2);
            return;
        }
        int i3 = this.textureCacheId;
        RenderSurface renderSurface = this.overlay;
        int width = renderSurface.width;
        int height = renderSurface.height;
        int texture = i3;
        int i4 = this.cachedWidth;
        // On a resize since the last drawFrame, attachNewTexture is called with the new size and
        // the id it returns is deleted straight away.
        if (i4 != width || this.cachedHeight != height) {
            GLES20.glDeleteTextures(1, new int[]{FramebufferQuad.attachNewTexture(i3, width, height)}, 0);
        }
        // The cache is updated before the null-buffer check, so a resize is recorded even when
        // there is no buffer to draw and is not handled again.
        this.cachedWidth = renderSurface.width;
        this.cachedHeight = renderSurface.height;
        ByteBuffer byteBufferGetBuffer = renderSurface.buffer;
        if (byteBufferGetBuffer == null) {
            return;
        }
        int textureId = renderSurface.textureId;
        // A textureId of -1 means no texture exists yet: one is generated, given filter
        // parameters, filled from the buffer at the cached size and stored on the surface. An
        // existing texture is refilled only while pendingUpload is nonzero.
        if (textureId == -1) {
            int[] iArr = new int[1];
            GLES20.glGenTextures(1, iArr, 0);
            int i5 = iArr[0];
            MediaHelper.checkGlError("glGenTextures");
            GLES20.glBindTexture(3553, i5);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            MediaHelper.checkGlError("loadImageTexture");
            System.currentTimeMillis();
            int i7 = LogUtils.NONE;
            GLES20.glTexImage2D(3553, 0, 6408, this.cachedWidth, this.cachedHeight, 0, 6408, 5121, byteBufferGetBuffer);
            StringUtils2.newBuilder("time2: ").append(System.currentTimeMillis());
            MediaHelper.checkGlError("loadImageTexture");
            renderSurface.textureId = i5;
            StringUtils2.newBuilder("create  overlayProperty.texId :").append(renderSurface.textureId);
        } else if (renderSurface.pendingUpload != 0) {
            GLES20.glBindTexture(3553, textureId);
            GLES20.glTexParameteri(3553, 10241, 9729);
            GLES20.glTexParameteri(3553, 10240, 9729);
            MediaHelper.checkGlError("loadImageTexture");
            System.currentTimeMillis();
            int i8 = LogUtils.NONE;
            GLES20.glTexImage2D(3553, 0, 6408, this.cachedWidth, this.cachedHeight, 0, 6408, 5121, byteBufferGetBuffer);
            StringUtils2.newBuilder("time2: ").append(System.currentTimeMillis());
            MediaHelper.checkGlError("loadImageTexture");
        }
        StringUtils2.newBuilder("onDrawFrame: texid: ").append(renderSurface.textureId).append(" fboid: ").append(i3);
        int i9 = LogUtils.NONE;
        GLES20.glBindFramebuffer(36160, i3);
        GLES20.glViewport(0, 0, renderSurface.width, height);
        MirrorShaderProgram mirrorShaderProgram = this.program;
        mirrorShaderProgram.use();
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, renderSurface.textureId);
        this.vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(mirrorShaderProgram.positionLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(mirrorShaderProgram.positionLoc, 2, 5126, false, this.stride, this.vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        // Crop coordinates are pushed only when the surface marks them dirty and the target
        // framebuffer id is nonzero; once dirty is cleared, later frames reuse the coordinates
        // already in texCoordBuffer.
        if (renderSurface.dirty && texture != 0) {
            setTexCoords(renderSurface.texLeft, renderSurface.texTop, renderSurface.texRight, renderSurface.texBottom);
            renderSurface.dirty = false;
        }
        this.texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(mirrorShaderProgram.texCoordLoc, 2, 5126, false, 8, this.texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        // The first matrix is identity and the second is flipMatrix, which inverts y; mirrorWeight
        // is set to 0.
        float[] fArr = this.mvpMatrix;
        Matrix.setIdentityM(fArr, 0);
        mirrorShaderProgram.setMatrices(fArr, this.flipMatrix);
        GLES20.glUniform1f(mirrorShaderProgram.getUniformLocation("mirrorWeight"), 0.0f);
        GLES20.glDrawArrays(5, 0, this.vertexCount);
        MediaHelper.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(mirrorShaderProgram.positionLoc);
        GLES20.glDisableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
        GLES20.glBindTexture(3553, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(36160, 0);
    }

    /**
     * Unlike drawFrame, the viewport takes the caller's width and height, and the crop coordinates
     * are set on every call.
     */
    public final void drawToFramebuffer(int width, int height, int i) {
        if (!isSizeValid(width, height)) {
            LogUtils.logDebug("width and height should not null, but width is :" + width + "\t height is: " + height);
            return;
        }
        RenderSurface renderSurface = this.overlay;
        int width2 = renderSurface.width;
        int height2 = renderSurface.height;
        // Created for this call only: it is sampled by the draw below and deleted at the end.
        int iAttachNewTexture = FramebufferQuad.attachNewTexture(this.textureCacheId, width2, height2);
        GLES20.glBindFramebuffer(36160, i);
        GLES20.glViewport(0, 0, width, height);
        MirrorShaderProgram mirrorShaderProgram = this.program;
        mirrorShaderProgram.use();
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, iAttachNewTexture);
        this.vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(mirrorShaderProgram.positionLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(mirrorShaderProgram.positionLoc, 2, 5126, false, this.stride, this.vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        setTexCoords(renderSurface.texLeft, renderSurface.texTop, renderSurface.texRight, renderSurface.texBottom);
        this.texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(mirrorShaderProgram.texCoordLoc, 2, 5126, false, 8, this.texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        float[] fArr = this.mvpMatrix;
        Matrix.setIdentityM(fArr, 0);
        float flipY = renderSurface.flipY;
        float flipX = renderSurface.flipX;
        // The flip values choose the first matrix. When both are 0, identity is passed twice. When
        // both are 1, the matrix rotates 180 degrees about z, negating x and y. Otherwise the
        // rotation axis is (flipX, flipY, 0), so flipX 1 with flipY 0 turns about the x axis,
        // negating y and z.
        if (flipY == 0.0f && flipX == 0.0f) {
            mirrorShaderProgram.setMatrices(fArr, fArr);
        } else {
            float[] fArr2 = this.rotationMatrix;
            if (flipY == 1.0f && flipX == 1.0f) {
                Matrix.setIdentityM(fArr2, 0);
                Matrix.rotateM(this.rotationMatrix, 0, 180.0f, 0.0f, 0.0f, 1.0f);
            } else {
                Matrix.setIdentityM(fArr2, 0);
                Matrix.rotateM(this.rotationMatrix, 0, 180.0f, flipX, flipY, 0.0f);
            }
            mirrorShaderProgram.setMatrices(fArr2, fArr);
        }
        GLES20.glUniform1f(mirrorShaderProgram.getUniformLocation("mirrorWeight"), 0.0f);
        GLES20.glDrawArrays(5, 0, this.vertexCount);
        MediaHelper.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(mirrorShaderProgram.positionLoc);
        GLES20.glDisableVertexAttribArray(mirrorShaderProgram.texCoordLoc);
        GLES20.glBindTexture(3553, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glDeleteTextures(1, new int[]{iAttachNewTexture}, 0);
    }

    /**
     * i becomes textureCacheId. The cached size starts at the surface size, so the first drawFrame
     * calls attachNewTexture only if the surface was resized after construction.
     */
    public OverlayRenderer(int i, RenderSurface renderSurface) {
        this.textureCacheId = 0;
        this.cachedWidth = 0;
        this.cachedHeight = 0;
        this.flipMatrix = new float[]{1.0f, 0.0f, 0.0f, 0.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f};
        this.identityMatrix = new float[16];
        this.rotationMatrix = new float[16];
        this.mvpMatrix = new float[16];
        this.overlay = renderSurface;
        this.program = new MirrorShaderProgram();
        this.textureCacheId = i;
        Matrix.setIdentityM(this.mvpMatrix, 0);
        Matrix.setIdentityM(this.identityMatrix, 0);
        this.cachedWidth = renderSurface.width;
        this.cachedHeight = renderSurface.height;
    }

    /**
     * -1 marks that no texture exists, and id 0 is never passed to glDeleteTextures. The surface
     * always ends at -1, so the next drawFrame generates and uploads a new texture.
     */
    public final void releaseTexture() {
        RenderSurface renderSurface = this.overlay;
        int textureId = renderSurface.textureId;
        if (textureId == -1) {
            LogUtils.logDebug(" texture not create return now");
            return;
        }
        int[] iArr = {textureId};
        LogUtils.logDebug(StringUtils2.newBuilder("release texture:").append(iArr[0]).toString());
        if (iArr[0] != 0) {
            GLES20.glDeleteTextures(1, iArr, 0);
        }
        renderSurface.textureId = -1;
    }
}
