package app.media3;

import android.opengl.GLES20;
import app.buffer2.MediaHelper;

public final class ShaderUniformState extends FramebufferQuad {
    public final FilmGrainProgram uniforms;
    public int index;
    public int program;
    public float intensity = 0.0F;

    /**
     * Sets grain size 1.3 and luma 0.2 at once. glUniform1f acts on the current GL context, so one
     * must be current here.
     */
    public ShaderUniformState(int index) {
        this.index = index;
        this.uniforms = new FilmGrainProgram();
        GLES20.glUniform1f(this.uniforms.grainSizeLocation, 1.3F);
        MediaHelper.checkGlError("glUniform1f");
        GLES20.glUniform1f(this.uniforms.grainLumaLocation, 0.2F);
        MediaHelper.checkGlError("glUniform1f");
    }
}
