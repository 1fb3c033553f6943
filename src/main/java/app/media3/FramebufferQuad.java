package app.media3;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.buffer2.MediaHelper;

/**
 * A full-frame quad drawn as a four-vertex triangle strip, with the framebuffer and texture of the
 * pass that draws it.
 */
public class FramebufferQuad {
    public final FloatBuffer vertexBuffer = MediaHelper.createFloatBuffer(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f});
    public final FloatBuffer texCoordBuffer = MediaHelper.createFloatBuffer(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f});
    public final int vertexCount = 4;
    public final int stride = 8;
    public int fboId;
    public int texId;

    public final boolean isSizeValid(int width, int height) {
        return width != 0 && height != 0;
    }

    /** The texture coordinates of the quad's corners, bottom-left to top-right. */
    public final void setTexCoords(float left, float top, float right, float bottom) {
        texCoordBuffer.put(new float[]{left, bottom, right, bottom, left, top, right, top}).position(0);
    }

    /** A new texture of the size holding a copy of the framebuffer's pixels. */
    public static int attachNewTexture(int framebuffer, int width, int height) {
        int[] ids = new int[1];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glCopyTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 0, 0, width, height, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return ids[0];
    }
}
