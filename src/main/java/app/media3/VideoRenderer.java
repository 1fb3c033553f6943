/*
 * Draws frames into framebuffers with GLES 2.0. renderToBitmap latches the latest frame from a
 * SurfaceTexture on frameInfo.textureId and draws it through the OES program into framebuffer
 * fboId. When a CachedBitmap is given, it also reads the pixels back into an upright Bitmap.
 * renderToTexture draws the texture returned by attachNewTexture for fboId into the framebuffer
 * passed as texId, using the mirror program and the flips in frameInfo, then deletes that texture.
 * Both methods leave no program, texture or framebuffer bound.
 */
package app.media3;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.buffer2.MediaHelper;
import app.log.LogUtils;
import util.StringUtils2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class VideoRenderer extends FramebufferQuad {
    /**
     * Shared by every instance. Each constructor resets it with setIdentityM, so the static
     * block's values hold only until the first VideoRenderer is built.
     */
    public static final float[] IDENTITY_MATRIX;
    public final float[] texMatrix = new float[16];
    public final float[] mvpMatrix = new float[16];
    public final float[] flipMatrix = new float[16];
    public final OesShaderProgram oesProgram;
    public final MirrorShaderProgram texProgram;
    public final FrameInfo frameInfo;
    public final SurfaceTexture surfaceTexture;
    public final int fboId;


    public final void renderToTexture(int width, int height, int texId) {
        // Invalid sizes are logged, and the call returns before any GL state changes.
        if (!isSizeValid(width, height)) {
            StringUtils2.logIntArgs("width and height should not null, but width is :", width, "\t height is: ", height);
            return;
        }
        GLES20.glViewport(0, 0, width, height);
        // The viewport uses the width and height arguments, while the texture is sized from
        // frameInfo.
        int textureId = attachNewTexture(fboId, frameInfo.width, frameInfo.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, texId);
        texProgram.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // 传递顶点信息
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texProgram.positionLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(texProgram.positionLoc, 2, GLES20.GL_FLOAT, false, stride, vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");
        // 传递纹理坐标
        setTexCoords(this.frameInfo.texLeft, this.frameInfo.texTop, this.frameInfo.texRight, this.frameInfo.texBottom);
        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(texProgram.texCoordLoc);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        // A stride of 8 is two floats of 4 bytes each per coordinate.
        GLES20.glVertexAttribPointer(texProgram.texCoordLoc, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");

        float[] mvpMatrix;

        // When both flags are 1, the matrix rotates 180 degrees about Z, flipping both axes at
        // once. When both are 0, the identity mvpMatrix is kept. Otherwise the axis is (flipV,
        // flipH, 0): flipH 1 with flipV 0 rotates about Y and mirrors left to right, and flipV 1
        // with flipH 0 rotates about X and mirrors top to bottom.
        if (frameInfo.flipH == 1.0f && frameInfo.flipV == 1.0f) {
            android.opengl.Matrix.setIdentityM(flipMatrix, 0); // 创建一个新的单位矩阵
            android.opengl.Matrix.rotateM(flipMatrix, 0, 180.0f, 0, 0, 1); // 绕Z轴旋转180度
            mvpMatrix = flipMatrix;
            texProgram.setMatrices(mvpMatrix, IDENTITY_MATRIX);
        } else if (frameInfo.flipH == 0.0f && frameInfo.flipV == 0.0f) {
            mvpMatrix = this.mvpMatrix;
            texProgram.setMatrices(mvpMatrix, IDENTITY_MATRIX);
        } else {
            android.opengl.Matrix.setIdentityM(flipMatrix, 0); // 创建一个新的单位矩阵
            android.opengl.Matrix.rotateM(flipMatrix, 0, 180.0f, frameInfo.flipV, frameInfo.flipH, 0); // 根据flipH和flipV的值对画面进行旋转
            mvpMatrix = flipMatrix;
            texProgram.setMatrices(mvpMatrix, IDENTITY_MATRIX);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        MediaHelper.checkGlError("glDrawArrays");
        GLES20.glDisableVertexAttribArray(texProgram.positionLoc);
        GLES20.glDisableVertexAttribArray(texProgram.texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // The texture obtained from attachNewTexture is deleted after each draw, so every call
        // frees the one it got.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // 删除纹理
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    public VideoRenderer(int framebuffer, FrameInfo frameInfo) {
        LogUtils.logDebug(" new videoRenderer: " + this);
        this.oesProgram = new OesShaderProgram();
        this.texProgram = new MirrorShaderProgram();
        this.frameInfo = frameInfo;
        // 默认使用单位矩阵
        android.opengl.Matrix.setIdentityM(IDENTITY_MATRIX, 0);
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
        // The SurfaceTexture writes into frameInfo.textureId, the same id that renderToBitmap
        // binds as the external texture.
        this.surfaceTexture = new SurfaceTexture(frameInfo.textureId);
        this.fboId = framebuffer;
    }

    static {
        IDENTITY_MATRIX = new float[]{0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
    }

    public final void renderToBitmap(int width, int height, long gifTimeStampNs, CachedBitmap cachedBitmap) {

        if(!isSizeValid(width, height)){
            StringUtils2.logIntArgs("width and height should not null, but width is :", width, "\t height is: ", height);
            return;
        }
        System.currentTimeMillis();
        StringUtils2.newStringBuilder("FBOid :").append(fboId).append("  render tex id: ").append(frameInfo.textureId).append("  this: ").append(this);
        int logLevel = LogUtils.level;
        // Unlike renderToTexture, this method sets the viewport from frameInfo's size; the
        // arguments are only validated.
        GLES20.glViewport(0, 0, frameInfo.width, frameInfo.height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fboId);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // 更新纹理
        surfaceTexture.updateTexImage();
        // The transform matrix must be read after updateTexImage, since it belongs to the frame
        // just latched.
        surfaceTexture.getTransformMatrix(texMatrix);
        oesProgram.use();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, frameInfo.textureId);

        // 传递顶点信息
        vertexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(oesProgram.positionLocation);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(oesProgram.positionLocation, 2, GLES20.GL_FLOAT, false, stride, vertexBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");

        // 传递纹理坐标
        if (frameInfo.dirty) {
            // Coordinates are rebuilt only when frameInfo marks them dirty. The flag is then
            // cleared so later frames reuse the buffer.
            setTexCoords(this.frameInfo.texLeft, this.frameInfo.texTop, this.frameInfo.texRight, this.frameInfo.texBottom);
            frameInfo.dirty = false;
        }
        texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(oesProgram.textureCoordLocation);
        MediaHelper.checkGlError("glEnableVertexAttribArray");
        GLES20.glVertexAttribPointer(oesProgram.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, texCoordBuffer);
        MediaHelper.checkGlError("glVertexAttribPointer");

        // mvpMatrix is the identity set in the constructor; texMatrix carries the SurfaceTexture
        // transform.
        GLES20.glUniformMatrix4fv(oesProgram.mvpLocation, 1, false, mvpMatrix, 0);
        MediaHelper.checkGlError("glUniformMatrix4fv");

        GLES20.glUniformMatrix4fv(oesProgram.texMatrixLocation, 1, false, texMatrix, 0);
        MediaHelper.checkGlError("glUniformMatrix4fv");

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, vertexCount);
        MediaHelper.checkGlError("glDrawArrays");

        if (cachedBitmap != null) {
            // The buffer holds 4 bytes per pixel from the RGBA read, so a 1280 by 720 frame needs
            // 3,686,400 bytes.
            int width2 = frameInfo.width;
            int height2 = frameInfo.height;
            // 创建一个ByteBuffer来存储Bitmap的数据
            ByteBuffer buffer = ByteBuffer.allocateDirect(width2 * height2 * 4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            // 从OpenGL读取像素数据
            GLES20.glReadPixels(0, 0, width2, height2, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            MediaHelper.checkGlError("glReadPixels");

            // 将ByteBuffer中的数据复制到Bitmap中
            buffer.rewind();
            Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
            // ARGB_8888 stores bytes in RGBA order, so the raw glReadPixels bytes copy straight
            // in.
            bitmap.copyPixelsFromBuffer(buffer);
            Matrix matrix = new Matrix();
            // glReadPixels returns rows from the bottom up, so scaling y by -1 puts the top row
            // first.
            matrix.postScale(1, -1);
            Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            // 保存Bitmap
            if (bmp2 != null) {
                // The unflipped bitmap is recycled once the flipped copy exists. The copy and
                // gifTimeStampNs are then stored on cachedBitmap.
                bitmap.recycle();
            }
            cachedBitmap.bitmap = bmp2;
            cachedBitmap.timestamp = gifTimeStampNs;
        }
        GLES20.glDisableVertexAttribArray(oesProgram.positionLocation);
        GLES20.glDisableVertexAttribArray(oesProgram.textureCoordLocation);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        System.currentTimeMillis();
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
