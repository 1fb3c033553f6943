/*
 * A GLES 2.0 shader program that adds one uniform brightness offset to each sampled RGB channel
 * and passes alpha through unchanged. The vertex stage forwards aPosition as it is and hands the
 * xy of aTextureCoord to the fragment stage. Once programId exists, onCreated caches the attribute
 * and uniform locations for the code that draws with this program.
 */
package app.media3;

import android.opengl.GLES20;
import app.preview.ShaderProgram;

public final class BrightnessFilter extends ShaderProgram {
    /**
     * These are filled in by onCreated; GLES20 returns -1 for a name that is not an active
     * attribute or uniform.
     */
    public int textureCoordLocation;
    public int brightnessLocation;
    public int positionLocation;

    public BrightnessFilter() {
        // For example, brightness 0.2 on a texel (0.5, 0.3, 0.9, 1.0) gives (0.7, 0.5, 1.1, 1.0);
        // negative values darken the image.
        super("" +
                        "attribute vec4 aPosition;                                  \n" +
                        "attribute vec4 aTextureCoord;                              \n" +
                        "varying vec2 textureCoordinate;                            \n" +
                        "void main() {                                              \n" +
                        "    gl_Position = aPosition;                               \n" +
                        "    textureCoordinate = aTextureCoord.xy;                  \n" +
                        "}                                                          \n",
                "precision mediump float;\n" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputTexture;\n" +
                        "uniform lowp float brightness;\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "    lowp vec4 textureColor = texture2D(inputTexture, textureCoordinate);\n" +
                        "    gl_FragColor = vec4((textureColor.rgb + vec3(brightness)), textureColor.w);\n" +
                        "}"
        );
    }


    @Override
    public final void onCreated() {
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        brightnessLocation = GLES20.glGetUniformLocation(programId, "brightness");
    }
}
