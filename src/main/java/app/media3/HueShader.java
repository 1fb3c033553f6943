/*
 * Builds a GL program that turns each pixel's hue: the fragment shader moves the colour into YIQ,
 * takes the hue as atan(q, i) and the chroma as the length of (i, q), adds hueAdjust to the angle
 * and converts back, so luma and alpha are kept. onCreated fills the three handles from the linked
 * program.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

/**
 * Turns each colour's hue by hueAdjust radians in YIQ space, keeping its luma and chroma.
 */
public final class HueShader extends ShaderProgram {
    public int positionHandle;
    public int texCoordHandle;
    /**
     * Location of hueAdjust, in radians: π turns (i, q) into (-i, -q), while a grey pixel has i =
     * q = 0 and stays grey at any angle.
     */
    public int valueHandle;

    public HueShader() {
        super("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputTexture;\nuniform float hueAdjust;\n\nconst vec3 kRGBToY = vec3(0.299, 0.587, 0.114);\nconst vec3 kRGBToI = vec3(0.595716, -0.274453, -0.321263);\nconst vec3 kRGBToQ = vec3(0.211456, -0.522591, 0.31135);\nconst vec3 kYIQToR = vec3(1.0, 0.9563, 0.6210);\nconst vec3 kYIQToG = vec3(1.0, -0.2721, -0.6474);\nconst vec3 kYIQToB = vec3(1.0, -1.1070, 1.7046);\n\nvoid main() {\n    vec4 color = texture2D(inputTexture, textureCoordinate);\n    float y = dot(color.rgb, kRGBToY);\n    float i = dot(color.rgb, kRGBToI);\n    float q = dot(color.rgb, kRGBToQ);\n    float hue = atan(q, i) + hueAdjust;\n    float chroma = sqrt(i * i + q * q);\n    vec3 yiq = vec3(y, chroma * cos(hue), chroma * sin(hue));\n    gl_FragColor = vec4(dot(yiq, kYIQToR), dot(yiq, kYIQToG), dot(yiq, kYIQToB), color.a);\n}");
    }

    @Override
    public final void onCreated() {
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        valueHandle = GLES20.glGetUniformLocation(programId, "hueAdjust");
    }
}
