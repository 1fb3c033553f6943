/*
 * Builds a shader program whose fragment shader depends on mode, over one shared vertex shader.
 * onCreated uses programId to look up the position, texture coordinate and intensity locations.
 * Both switch branches in every method do the same thing, so mode only selects the shader source.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

public final class VignetteProgram
extends ShaderProgram {
    public int positionLocation;
    public int texCoordLocation;
    public int intensityLocation;
    public final int mode;

    public VignetteProgram(int mode) {
        // Mode 1 multiplies color by pow(value, intensity * 0.5), where value is 1 at the center
        // and about 0.31 at the middle of a side edge, so intensity 2 scales that edge point to
        // about 0.31. Other modes blend toward white by intensity * (1 - lum) * 0.27: intensity 1
        // lifts black by 27 percent and leaves white unchanged.
        super(mode != 1 ? "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}" : "attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}",
                mode != 1 ? "precision highp float;\nuniform sampler2D inputTexture;\nvarying vec2 textureCoordinate;\n\nuniform float intensity;\n\nvoid main() {\n    vec4 texColor = texture2D(inputTexture, textureCoordinate);\n\n    float lum = dot(vec3(0.299, 0.587, 0.114), texColor.rgb);\n    \n    float corrected_intensity = intensity * (1.0 - lum) * 0.27;\n\n    texColor.rgb = mix(texColor.rgb, vec3(1), corrected_intensity);\n\n    gl_FragColor = texColor;\n}" : "precision highp float;\nuniform sampler2D inputTexture;\nvarying vec2 textureCoordinate;\n\nuniform float intensity;\n\nvoid main() {\n    vec4 texColor = texture2D(inputTexture, textureCoordinate);\n\n    vec2 uv = ((textureCoordinate * 2.0 - 1.0) / 1.2 + 1.0) * 0.5;\n\n    float value = uv.x * uv.y * (1.0 - uv.x) * (1.0 - uv.y) * 16.0;\n\n    gl_FragColor = texColor * pow(value, intensity * 0.5);\n}");
        this.mode = mode;
    }

    /**
     * The getters return the locations onCreated stored, and 0 before it runs.
     */
    public final int getPositionLocation() {
        switch (this.mode) {
            default: {
                return this.positionLocation;
            }
            case 0: 
        }
        return this.positionLocation;
    }

    public final int getTexCoordLocation() {
        switch (this.mode) {
            default: {
                return this.texCoordLocation;
            }
            case 0: 
        }
        return this.texCoordLocation;
    }

    @Override
    public final void onCreated() {
        switch (this.mode) {
            default: {
                this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
                this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
                this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "intensity");
                return;
            }
            case 0: 
        }
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "aPosition");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
        this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "intensity");
    }
}
