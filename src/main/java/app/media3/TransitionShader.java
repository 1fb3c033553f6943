/*
 * Compiles the vertex and fragment sources in the base class, then, once the program exists, looks
 * up the location of every attribute and uniform. The drawing code needs these handles to feed the
 * quad and to set the textures, progress, scale and shift.
 */
package app.media3;

import android.opengl.GLES20;

import app.preview.ShaderProgram;

/**
 * Wipes from the first texture to the second as progress goes from 0 to 1: scale weighs the x
 * axis and shift the y axis of the wipe's direction, with a soft edge.
 */
public final class TransitionShader extends ShaderProgram {
    public int positionHandle;
    public int texCoordHandle;
    public int fromTextureHandle;
    public int toTextureHandle;
    public int progressHandle;
    public int scaleHandle;
    public int shiftHandle;

    public TransitionShader() {
        // The threshold progress*1.1-0.05 runs from -0.05 to 1.05, and the edge is 0.1 wide. With
        // scale 1 and shift 0, a pixel at x=0.5 has d=0.5 and m=smoothstep(0.45, 0.55, t). At
        // progress 0.5, t=0.5, so m=0.5, an even mix; at progress 0 every pixel with d>=0 shows
        // only fromTexture.
        super("attribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 textureCoordinate;\nvoid main() {\n    gl_Position = aPosition;\n    textureCoordinate = aTextureCoord.xy;\n}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D fromTexture;\nuniform sampler2D toTexture;\nuniform float progress;\nuniform float scale;\nuniform float shift;\nvoid main() {\n    float d = textureCoordinate.x * scale + textureCoordinate.y * shift;\n    float m = smoothstep(d - 0.05, d + 0.05, progress * 1.1 - 0.05);\n    gl_FragColor = mix(texture2D(fromTexture, textureCoordinate), texture2D(toTexture, textureCoordinate), m);\n}");
    }

    @Override
    public final void onCreated() {
        // Each name here must match the sources above, or GL returns -1 for it.
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTextureCoord");
        fromTextureHandle = GLES20.glGetUniformLocation(programId, "fromTexture");
        toTextureHandle = GLES20.glGetUniformLocation(programId, "toTexture");
        progressHandle = GLES20.glGetUniformLocation(programId, "progress");
        scaleHandle = GLES20.glGetUniformLocation(programId, "scale");
        shiftHandle = GLES20.glGetUniformLocation(programId, "shift");
    }
}
