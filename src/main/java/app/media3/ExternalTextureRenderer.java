/*
 * Draws the texture named by textureId as a full-screen quad, using the transform of the
 * SurfaceTexture passed in. The constructor only fills the vertex buffer and sets stMatrix to
 * identity. The program, its locations and textureId are not set there, so they must be assigned
 * before drawFrame is called.
 */
package app.media3;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import app.buffer2.MediaHelper;

/**
 * Draws a decoder's external (OES) texture, or a 2D texture, over the whole current surface.
 */
public final class ExternalTextureRenderer {
    /**
     * Each vertex is x, y, z and then s, t. The four vertices in strip order span clip space from
     * -1 to 1, with texture coordinates from 0 to 1.
     */
    private static final float[] TRIANGLE_VERTICES = {
        -1.0F, -1.0F, 0.0F, 0.0F, 0.0F,
        1.0F, -1.0F, 0.0F, 1.0F, 0.0F,
        -1.0F, 1.0F, 0.0F, 0.0F, 1.0F,
        1.0F, 1.0F, 0.0F, 1.0F, 1.0F,
    };
    /**
     * Five floats of four bytes each, so consecutive vertices are 20 bytes apart.
     */
    private static final int STRIDE = 5 * 4;

    public final boolean use2dProgram;
    public int program;
    public int program2d;
    public int positionLocation;
    public int positionLocation2d;
    public int textureCoordLocation;
    public int textureCoordLocation2d;
    public int mvpMatrixLocation;
    public int stMatrixLocation;
    public int textureId = -12345;
    /** The decoder's stored frames: the last framebuffer, all of them and their time keys. */
    public int frameBuffer;
    public final ArrayList<Integer> frameBuffers = new ArrayList<>();
    public final ArrayList<Long> timestamps = new ArrayList<>();
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];
    private final FloatBuffer vertices;

    /** useOes false also builds the 2D program. */
    public ExternalTextureRenderer(Boolean useOes) {
        // Only an explicit false selects 2D; null counts as OES.
        this.use2dProgram = useOes != null && !useOes;
        // The buffer is direct and in native order so GL can read it; 20 floats take 80 bytes.
        vertices = ByteBuffer.allocateDirect(TRIANGLE_VERTICES.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertices.put(TRIANGLE_VERTICES).position(0);
        Matrix.setIdentityM(stMatrix, 0);
    }

    public final void drawFrame(SurfaceTexture surfaceTexture) {
        MediaHelper.checkGlError("onDrawFrame start");
        // The transform describes the most recently latched frame, so it is refreshed on each
        // draw.
        surfaceTexture.getTransformMatrix(stMatrix);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        vertices.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(positionLocation);
        // Texture coordinates start at float 3 of each vertex, using the same stride.
        vertices.position(3);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, STRIDE, vertices);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        // The model-view-projection matrix is reset to identity on each draw, so the quad fills
        // the viewport untransformed.
        Matrix.setIdentityM(mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixLocation, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        MediaHelper.checkGlError("glDrawArrays");
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }
}
