/*
 * Builds a GL shader pair that draws a textured quad in one of three modes picked by a float
 * uniform: cropped sampling, a solid color, or a cropped radial blur. The base ShaderProgram
 * supplies programId. onCreated resolves attribute and uniform names against it and caches the
 * locations in the public fields, which are used to set values before drawing.
 */
package app.media3;

import android.opengl.GLES20;

import app.buffer2.MediaHelper;
import app.preview.ShaderProgram;

public final class CropBlurProgram extends ShaderProgram {
    public int positionLocation;
    public int textureCoordLocation;
    /**
     * Mode selector for the fragment shader. Below 0.5 it crops, above 1.0 it fills with r, g, b
     * and a, and from 0.5 to 1.0 it blurs. So 0, 1 and 2 select crop, blur and solid color.
     */
    public int isColorLocation;
    public int redLocation;
    public int greenLocation;
    public int blueLocation;
    public int alphaLocation;
    /**
     * cutx and cuty scale sampling around the texture center. With cutx 0.5, x from 0 to 1 maps to
     * 0.25 to 0.75, so only the middle half is sampled and stretched across the quad.
     */
    public int cutxLocation;
    public int cutyLocation;


    /**
     * The vertex stage passes aPosition through unchanged and flips the texture y coordinate once.
     * The blur branch flips it back, so crop mode and blur mode sample with opposite vertical
     * orientation.
     */
    public CropBlurProgram() {
        // The blur adds the center sample to samples at 1/4, 2/4, 3/4 and the full radius along 16
        // directions, then divides by 16*4+1 = 65. The radius is blurSize over resolution in
        // texture units, so blurSize 10 with resolution 1000 gives an offset of 0.01.
        super("uniform mat4 uMVPMatrix;\n"
                        + "attribute vec4 aPosition;\n"
                        + "attribute vec4 aTextureCoord;                              \n"
                        + "varying vec2 textureCoordinate;                            \n"
                        + "void main() {\n"
                        + "    gl_Position = aPosition;\n"
                        + "    textureCoordinate = vec2(aTextureCoord.x,1.0 - aTextureCoord.y);                  \n"
                        + "}\n",
                "precision highp float;\n"
                        + "varying vec2 textureCoordinate;\n"
                        + "uniform sampler2D inputTexture;\n"
                        + "uniform float r;\n"
                        + "uniform float g;\n"
                        + "uniform float b;\n"
                        + "uniform float a;\n"
                        + "uniform float cutx;\n"
                        + "uniform float cuty;\n"
                        + "uniform float blurSize;\n"
                        + "uniform vec2 resolution;\n"
                        + "const float TwoPi = 6.28318530718;\n"
                        + "const float directions = 16.0;\n"
                        + "const float quality = 4.0;\n"
                        + "uniform float isColor;\n"
                        + "void main() { \n"
                        + "   if (isColor < 0.5) {\n"
                        + "      vec2 uv1 = vec2(textureCoordinate.x,textureCoordinate.y);\n"
                        + "      uv1.x = (uv1.x - 0.5)*cutx + 0.5;\n"
                        + "      uv1.y = (uv1.y - 0.5)*cuty + 0.5;\n"
                        + "     gl_FragColor = texture2D(inputTexture, uv1);\n"
                        + "   } else if(isColor > 1.0) {\n"
                        + "        gl_FragColor = vec4(r, g, b, a);\n"
                        + "    } else {"
                        + "        vec2 uv = vec2(textureCoordinate.x,1.0 - textureCoordinate.y);\n"
                        + "        uv.x = (uv.x - 0.5)*cutx + 0.5;\n"
                        + "        uv.y = (uv.y - 0.5)*cuty + 0.5;\n"
                        + "        vec4 color = texture2D(inputTexture, uv);\n"
                        + "        vec2 radius = vec2(blurSize) / resolution;\n"
                        + "        float angular_step = TwoPi / directions;\n"
                        + "        float radial_step = 1.0 / quality;\n"
                        + "        for (float dir = 0.0; dir < TwoPi; dir += angular_step) {\n"
                        + "            for (float i = 1.0 / quality; i <= 1.0; i += radial_step) {\n"
                        + "                color += texture2D(inputTexture, uv + vec2(cos(dir), sin(dir)) * radius * i);\n"
                        + "            }\n"
                        + "        }\n"
                        + "        gl_FragColor =  color / (directions * quality + 1.0);\n"
                        + "    }\n"
                        + "}");
    }

    @Override
    public final void onCreated() {
        // Needs a valid programId from the base class. Each lookup except cutx and cuty is passed
        // with its name to MediaHelper.checkUniformLocation, and that includes the two attributes.
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        MediaHelper.checkUniformLocation(positionLocation, "aPosition");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        MediaHelper.checkUniformLocation(textureCoordLocation, "aTextureCoord");
        redLocation = GLES20.glGetUniformLocation(programId, "r");
        MediaHelper.checkUniformLocation(redLocation, "r");
        greenLocation = GLES20.glGetUniformLocation(programId, "g");
        MediaHelper.checkUniformLocation(greenLocation, "g");
        blueLocation = GLES20.glGetUniformLocation(programId, "b");
        MediaHelper.checkUniformLocation(blueLocation, "b");
        alphaLocation = GLES20.glGetUniformLocation(programId, "a");
        MediaHelper.checkUniformLocation(alphaLocation, "a");
        isColorLocation = GLES20.glGetUniformLocation(programId, "isColor");
        MediaHelper.checkUniformLocation(isColorLocation, "isColor");
        cutxLocation = GLES20.glGetUniformLocation(programId, "cutx");
        cutyLocation = GLES20.glGetUniformLocation(programId, "cuty");
    }
}
