/*
 * Shader program that blends each texel between its luminance and its original colour by the
 * uniform inputLevel, keeping alpha. onCreated then looks up the attribute and uniform handles a
 * caller needs to feed vertices and the level.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class GrayscaleFilter extends ShaderProgram {
    public int levelHandle;
    public int positionHandle;
    public int texCoordHandle;

    public GrayscaleFilter() {
        // Luminance is the dot product of RGB with (0.2125, 0.7154, 0.0721); inputLevel 0 gives
        // pure grey and 1 the original. Example: red (1, 0, 0) at level 0.5 mixes grey 0.2125 with
        // red to give (0.60625, 0.10625, 0.10625).
        super("attribute vec4 aPosition;                                  \nattribute vec4 aTextureCoord;                              \nvarying vec2 textureCoordinate;                            \nvoid main() {                                              \n    gl_Position = aPosition;                               \n    textureCoordinate = aTextureCoord.xy;                  \n}                                                          \n", "precision mediump float;\nvarying highp vec2 textureCoordinate;\nuniform sampler2D inputTexture;\nuniform lowp float inputLevel;\nconst mediump vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\nvoid main() {\n    lowp vec4 textureColor = texture2D(inputTexture, textureCoordinate);\n    lowp float luminance = dot(textureColor.rgb, luminanceWeighting);\n    lowp vec3 greyScaleColor = vec3(luminance);\n    gl_FragColor = vec4(mix(greyScaleColor, textureColor.rgb, inputLevel), textureColor.w);\n}");
    }

    @Override
    public final void onCreated() {
        this.positionHandle = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.levelHandle = GLES20.glGetUniformLocation(this.programId, "inputLevel");
    }
}
