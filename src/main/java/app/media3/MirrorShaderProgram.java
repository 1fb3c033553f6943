/*
 * Wraps one of two GLSL programs and caches their locations in four int fields, which both
 * variants share. The no-argument form draws a textured quad through uMVPMatrix and uTexMatrix,
 * can mirror it horizontally and fades it by fadeAmount. The String form splices a blend
 * expression into a Blendf macro that mixes MainTex over baseTex. onCreated fills the fields
 * according to variant, and setMatrices uploads matrices through mvpLoc and texMatrixLoc.
 */
package app.media3;

import android.opengl.GLES20;

import app.buffer2.MediaHelper;
import app.preview.ShaderProgram;

public final class MirrorShaderProgram extends ShaderProgram {
    // 0: blend program built from a blend expression, 1: mirror program
    public final int variant;
    public int texCoordLoc;
    public int mvpLoc;
    public int texMatrixLoc;
    public int positionLoc;

    public MirrorShaderProgram() {
        // When mirrorWeight is above 0.5, an x coordinate of 0.2 becomes 0.8, and y is kept. A
        // fadeAmount of 0.25 scales every channel, alpha included, to 0.75 of the sampled value.
        super("uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nuniform float mirrorWeight;\nattribute vec4 aPosition;                                  \nattribute vec4 aTextureCoord;                              \nvarying vec2 vTextureCoord;                            \nvoid main() {                                              \n    gl_Position = uMVPMatrix * aPosition;                               \nvec2 originCoord = (uTexMatrix * aTextureCoord).xy; \n    vTextureCoord = mirrorWeight > 0.5 ? vec2(1.0 - originCoord.x, originCoord.y): originCoord ;\n}                                                          \n", "precision mediump float;\nvarying vec2 vTextureCoord;\nuniform sampler2D sTexture;\nuniform float fadeAmount;\nvoid main() {\n    vec4 color = texture2D(sTexture, vTextureCoord);\n    gl_FragColor = vec4((1.0 - fadeAmount) * color.rgba);\n}\n");
        this.variant = 1;
    }

    /**
     * str must be a GLSL float expression in base and blend, because it is pasted after "#define
     * Blendf(base, blend)"; any syntax error in it makes shader compilation fail. For example,
     * with "base * blend", baseTex red 0.5, MainTex red 0.8, alpha 1 and an opaque MainTex, the
     * output red is 0.4.
     */
    public MirrorShaderProgram(String str) {
        // uv1 maps clip-space positions from -1..1 to 0..1, so baseTex is sampled at the
        // fragment's own screen position. MainTex colours are divided by their alpha before
        // blending, and that step runs only when alpha is above zero to avoid a division by zero.
        super("precision highp float;\n\nattribute vec4 aPosition;\nattribute vec2 aTextureCoord;\nvarying vec2 uv0;\nvarying vec2 uv1;\nuniform mat4 u_MVP;\nvoid main() \n{ \n    gl_Position = u_MVP * aPosition;\n    uv0 = aTextureCoord;\n    uv1 = gl_Position.xy * 0.5 + 0.5;\n}\n", "#define Blendf(base, blend) " + str + "\nprecision mediump float;\nuniform sampler2D MainTex;\nuniform sampler2D baseTex;\nuniform float alpha;\n\nvarying vec2 uv0;\nvarying vec2 uv1;\n\nvoid main (void) {\n    vec3 color = vec3(0.0);\n\n    vec4 colorA = texture2D(baseTex, uv1);\n    vec4 colorB = texture2D(MainTex, uv0);\n    if (colorB.a > 0.0)\n        colorB = vec4(clamp(colorB.rgb / colorB.a, 0.0, 1.0), colorB.a);\n\n    color = mix(colorA.rgb, vec3(Blendf(colorA.r, colorB.r), Blendf(colorA.g, colorB.g), Blendf(colorA.b, colorB.b)), alpha * colorB.a);\n\n    \n    gl_FragColor = vec4(color,1.0);\n}\n");
        this.variant = 0;
    }

    @Override
    public final void onCreated() {
        switch (this.variant) {
            // In this variant the fields hold uniform locations under other names: texCoordLoc
            // holds u_MVP, mvpLoc holds baseTex, texMatrixLoc holds MainTex and positionLoc holds
            // alpha. A location is -1 if the driver drops a uniform that the shader does not use.
            case 0:
                this.texCoordLoc = GLES20.glGetUniformLocation(this.programId, "u_MVP");
                this.mvpLoc = GLES20.glGetUniformLocation(this.programId, "baseTex");
                this.texMatrixLoc = GLES20.glGetUniformLocation(this.programId, "MainTex");
                this.positionLoc = GLES20.glGetUniformLocation(this.programId, "alpha");
                break;
            // Each lookup is passed to checkUniformLocation with its name, so a missing attribute
            // or uniform is reported right where it was looked up.
            default:
                this.positionLoc = GLES20.glGetAttribLocation(this.programId, "aPosition");
                MediaHelper.checkUniformLocation(this.positionLoc, "aPosition");
                this.texCoordLoc = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
                MediaHelper.checkUniformLocation(this.texCoordLoc, "aTextureCoord");
                this.mvpLoc = GLES20.glGetUniformLocation(this.programId, "uMVPMatrix");
                MediaHelper.checkUniformLocation(this.mvpLoc, "uMVPMatrix");
                this.texMatrixLoc = GLES20.glGetUniformLocation(this.programId, "uTexMatrix");
                MediaHelper.checkUniformLocation(this.texMatrixLoc, "uTexMatrix");
                break;
        }
    }

    /**
     * Both matrices are read as 16 column-major floats starting at offset 0, with transpose false
     * as GLES 2.0 requires. The program must be in use when this is called, and each upload is
     * followed by a GL error check.
     */
    public final void setMatrices(float[] mvpMatrix, float[] texMatrix) {
        GLES20.glUniformMatrix4fv(this.mvpLoc, 1, false, mvpMatrix, 0);
        MediaHelper.checkGlError("glUniformMatrix4fv");
        GLES20.glUniformMatrix4fv(this.texMatrixLoc, 1, false, texMatrix, 0);
        MediaHelper.checkGlError("glUniformMatrix4fv");
    }
}
