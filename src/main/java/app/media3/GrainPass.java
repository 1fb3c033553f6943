/*
 * Builds a FilmGrainProgram for the pass at index and sets its grain size to 1.3 and grain luma to
 * 0.2, checking for GL errors after each call.
 */
package app.media3;

import android.opengl.GLES20;
import app.buffer2.MediaHelper;

public final class GrainPass extends FramebufferQuad {
    public final FilmGrainProgram program;
    public int index;
    public int programId;
    public float value = 0.0F;

    public GrainPass(int index) {
        this.index = index;
        this.program = new FilmGrainProgram();
        GLES20.glUniform1f(this.program.grainSizeLocation, 1.3F);
        MediaHelper.checkGlError("glUniform1f");
        GLES20.glUniform1f(this.program.grainLumaLocation, 0.2F);
        MediaHelper.checkGlError("glUniform1f");
    }
}
