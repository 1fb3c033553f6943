/*
 * Builds a GL program for one of two full-screen colour filters chosen by variant, then looks up
 * its attribute and uniform locations once the base class has created the program. Both variants
 * use the same pass-through vertex shader; only the fragment shader and the name of its single
 * float uniform differ, "intensity" for variant 1 and "contrast" otherwise.
 */
package app.media3;

import android.opengl.GLES20;


public final class ShaderProgram extends app.preview.ShaderProgram {
    public int positionLocation;
    public int texCoordLocation;
    /**
     * Location of whichever uniform the chosen fragment shader declares, "contrast" or
     * "intensity".
     */
    public int paramLocation;
    public final int variant;

    // variant 1 is the shadow-brightening shader, every other value the contrast shader
    public ShaderProgram(int variant) {
        // Contrast stretches each channel around 0.5: a channel of 0.7 at contrast 2 becomes (0.7
        // - 0.5) * 2 + 0.5 = 0.9. The shadow shader mixes each pixel toward cor + c * (1 - cor),
        // with cor = 0.15 * intensity, weighted by a curve near 1 for luminance well below 0.25,
        // 0.5 at 0.25 and near 0 above; at intensity 1 a grey of 0.1 becomes about 0.235.
        super(
            variant != 1 ?
                     "attribute vec4 aPosition;                                  \n" +
                    "attribute vec4 aTextureCoord;                              \n" +
                    "varying vec2 textureCoordinate;                            \n" +
                    "void main() {                                              \n" +
                    "    gl_Position = aPosition;                               \n" +
                    "    textureCoordinate = aTextureCoord.xy;                  \n" +
                    "}                                                          \n" :
                     "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}"
        , variant != 1 ?
                     "precision mediump float;\n" +
                            "varying highp vec2 textureCoordinate;\n" +
                            "\n" +
                            "uniform sampler2D inputTexture;\n" +
                            "uniform lowp float contrast;\n" +
                            "\n" +
                            "void main()\n" +
                            "{\n" +
                            "     lowp vec4 textureColor = texture2D(inputTexture, textureCoordinate);\n" +
                            "     gl_FragColor = vec4(((textureColor.rgb - vec3(0.5)) * contrast + vec3(0.5)), textureColor.w);\n" +
                            "}"
                     : "precision highp float;\nuniform sampler2D inputTexture;\nvarying vec2 textureCoordinate;\n\nuniform float intensity;\n\nfloat my_tanh(float x) { // old GLSL doesnt support tanh\n    return (exp(x + x) - 1.0) / (exp(x + x) + 1.0);\n}\n\nfloat shadows_step(float x) {\n    return 1.0 - (my_tanh((x - 0.25) * 20.0) + 1.0) * 0.5;\n}\n\nvoid main() {\n    vec4 texColor = texture2D(inputTexture, textureCoordinate);\n\n    float cor_int = 0.15 * intensity;\n\n    vec3 brightened = cor_int + texColor.rgb * (1.0 - cor_int);\n\n    float lum = dot(vec3(0.299, 0.587, 0.114), texColor.rgb);\n    \n    texColor.rgb = mix(texColor.rgb, brightened, shadows_step(lum));\n\n    gl_FragColor = texColor;\n}"
        );

        this.variant=variant;
    }

    @Override
    public final void onCreated() {
        // Runs once programId is set; variant 0 and every other value fetch the same two
        // attributes, and only variant 1 asks for "intensity".
        switch (variant) {
            case 0:
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.paramLocation = GLES20.glGetUniformLocation(this.programId, "contrast");
            return;
        default:
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.paramLocation = GLES20.glGetUniformLocation(this.programId, variant != 1 ? "contrast" : "intensity");
        return;
    }
    }

    public final int getPositionLocation() {
        // Returns the same field whatever the variant; the same holds for getTexCoordLocation.
        switch (variant) {
            case 0:
            return this.positionLocation;
            default:
            return this.positionLocation;
    }
    }

    public final int getTexCoordLocation() {
        switch (variant) {
            case 0:
            return this.texCoordLocation;
            default:
            return this.texCoordLocation;
    }
    }
}
