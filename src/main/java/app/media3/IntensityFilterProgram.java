/*
 * Builds a shader program that draws a texture with each color channel scaled by two raised to a
 * float intensity. Once the program exists, it looks up the program's attribute and uniform
 * handles. The vertex stage passes the position through and hands the xy of the texture coordinate
 * to the fragment stage.
 */
package app.media3;

import android.opengl.GLES20;
import app.preview.ShaderProgram;

public final class IntensityFilterProgram extends ShaderProgram {
    public int intensityLocation;
    public int texCoordLocation;
    public int positionLocation;

    public IntensityFilterProgram() {
        super(
                "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "void main() {\n"
                        + "    gl_Position = aPosition;\n"
                        + "    textureCoordinate = aTextureCoord.xy;\n"
                        + "}",
                "precision highp float;\n"
                        + "uniform sampler2D inputTexture;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "\n"
                        + "uniform float intensity;\n"
                        + "\n"
                        + "void main() {\n"
                        + "    vec4 texColor = texture2D(inputTexture, textureCoordinate);\n"
                        + "\n"
                        + "    texColor.rgb *= pow(2.0, intensity);\n"
                        + "\n"
                        + "    gl_FragColor = texColor;\n"
                        + "}"
        );
    }

    @Override
    public final void onCreated() {
        // Reads handles from programId, so the program must already be built. An intensity of 0
        // leaves color as is, 1 doubles it and -1 halves it, and alpha is never scaled.
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "intensity");
    }
}
