/*
 * Compiles a program that draws an external OES texture, which needs the GL_OES_EGL_image_external
 * extension and a samplerExternalOES sampler in place of sampler2D. Positions go through
 * uMVPMatrix and texture coordinates through uTexMatrix, and onCreated reads the four locations
 * from the linked program.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

/** Samples an external (OES) texture, as a SurfaceTexture fills it, through its texture matrix. */
public final class OesShaderProgram extends ShaderProgram {
    public int positionLocation;
    public int textureCoordLocation;
    public int mvpLocation;
    public int texMatrixLocation;

    public OesShaderProgram() {
        super("uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n",
                "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}\n");
    }

    @Override
    public final void onCreated() {
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        mvpLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        // uTexMatrix takes the matrix a SurfaceTexture gives with each frame, since the raw 0 to 1
        // coordinates alone can sample the image flipped or cropped.
        texMatrixLocation = GLES20.glGetUniformLocation(programId, "uTexMatrix");
    }
}
