/*
 * Compiles a sharpening program whose vertex shader works out the four neighbour coordinates and
 * both weights per vertex, so the fragment shader only samples five times and mixes them.
 * onCreated reads the five handles, and callers set sharpness through valueHandle and the texel
 * sizes through the two texel handles.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

/**
 * Sharpens by weighting a pixel against its four neighbours one texel away; sharpness 0 leaves the
 * picture unchanged and negative values soften it.
 */
public final class SharpenFilter extends ShaderProgram {
    public int positionHandle;
    public int texCoordHandle;
    public int valueHandle;
    public int texelWidthHandle;
    /**
     * The offsets are one texel only when callers set texelWidth and texelHeight to 1 / width and
     * 1 / height of the input.
     */
    public int texelHeightHandle;

    public SharpenFilter() {
        // The output is color * (1 + 4s) - s * (sum of the four neighbours), so on a flat area it
        // gives back the centre. With s = 0.5, a centre of 0.5 and neighbours of 0.3: 0.5 * 3 -
        // 0.5 * 1.2 = 0.9, pushing the edge up.
        super("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nuniform float texelWidth;\nuniform float texelHeight;\nuniform float sharpness;\nvarying vec2 textureCoordinate;\nvarying vec2 leftCoordinate;\nvarying vec2 rightCoordinate;\nvarying vec2 topCoordinate;\nvarying vec2 bottomCoordinate;\nvarying float centerMultiplier;\nvarying float edgeMultiplier;\nvoid main() {\n    gl_Position = aPosition;\n    vec2 widthStep = vec2(texelWidth, 0.0);\n    vec2 heightStep = vec2(0.0, texelHeight);\n    textureCoordinate = aTextureCoord.xy;\n    leftCoordinate = textureCoordinate - widthStep;\n    rightCoordinate = textureCoordinate + widthStep;\n    topCoordinate = textureCoordinate + heightStep;\n    bottomCoordinate = textureCoordinate - heightStep;\n    centerMultiplier = 1.0 + 4.0 * sharpness;\n    edgeMultiplier = sharpness;\n}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nvarying vec2 leftCoordinate;\nvarying vec2 rightCoordinate;\nvarying vec2 topCoordinate;\nvarying vec2 bottomCoordinate;\nvarying float centerMultiplier;\nvarying float edgeMultiplier;\nuniform sampler2D inputTexture;\nvoid main() {\n    vec4 color = texture2D(inputTexture, textureCoordinate);\n    vec3 edges = texture2D(inputTexture, leftCoordinate).rgb + texture2D(inputTexture, rightCoordinate).rgb\n        + texture2D(inputTexture, topCoordinate).rgb + texture2D(inputTexture, bottomCoordinate).rgb;\n    gl_FragColor = vec4(color.rgb * centerMultiplier - edges * edgeMultiplier, color.a);\n}");
    }

    @Override
    public final void onCreated() {
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        valueHandle = GLES20.glGetUniformLocation(programId, "sharpness");
        texelWidthHandle = GLES20.glGetUniformLocation(programId, "texelWidth");
        texelHeightHandle = GLES20.glGetUniformLocation(programId, "texelHeight");
    }
}
