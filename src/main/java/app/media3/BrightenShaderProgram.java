/*
 * GLSL program that brightens highlights. The fragment shader multiplies the colour by 1.5 raised
 * to intensity, then blends that result in with a weight that rises steeply around luminance 0.75.
 * onCreated reads the attribute and uniform locations from programId.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class BrightenShaderProgram extends ShaderProgram {
    public int positionHandle;
    public int texCoordHandle;
    public int intensityHandle;

    public BrightenShaderProgram() {
        // Worked numbers: with intensity 1, colours are scaled by 1.5, and with intensity 0 they
        // are left unchanged. At luminance 0.75 the blend weight is (tanh(0)+1)/2 = 0.5, and at
        // luminance 0.85 it is about (tanh(2)+1)/2 ≈ 0.98, so dark pixels barely change.
        super("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}", "precision highp float;\nuniform sampler2D inputTexture;\nvarying vec2 textureCoordinate;\n\nuniform float intensity;\n\nfloat my_tanh(float x) {\n    return (exp(x + x) - 1.0) / (exp(x + x) + 1.0);\n}\n\nfloat highlight_step(float x) {\n    return (my_tanh((x - 0.75) * 20.0) + 1.0) * 0.5;\n}\n\nvoid main() {\n    vec4 texColor = texture2D(inputTexture, textureCoordinate);\n\n    vec3 brightened = texColor.rgb * pow(1.5, intensity);\n\n    float lum = dot(vec3(0.299, 0.587, 0.114), texColor.rgb);\n    \n    texColor.rgb = mix(texColor.rgb, brightened, highlight_step(lum));\n\n    gl_FragColor = texColor;\n}");
    }

    @Override
    public final void onCreated() {
        this.positionHandle = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordHandle = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.intensityHandle = GLES20.glGetUniformLocation(this.programId, "intensity");
    }
}
