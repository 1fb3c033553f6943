/*
 * Wraps a GL program that MediaHelper.createProgram builds from vertex and fragment source. The
 * constructor stores its id and then calls the overridable onCreated hook. use makes the program
 * current, and getUniformLocation looks up uniforms in it.
 */
package app.preview;

import android.opengl.GLES20;

import app.buffer2.MediaHelper;

public class ShaderProgram {
    public int programId = -1;

    public ShaderProgram(String vertexShaderCode, String fragmentShaderCode) {
        programId = MediaHelper.createProgram(vertexShaderCode, fragmentShaderCode);
        onCreated();
    }

    public final int getUniformLocation(String name) {
        return GLES20.glGetUniformLocation(programId, name);
    }

    /**
     * Runs from the base constructor, before any subclass field initializers, so an override sees
     * programId already set but its own fields still at their defaults.
     */
    public void onCreated() {
    }

    public final void use() {
        GLES20.glUseProgram(programId);
    }
}
