package app.media3;

import java.util.ArrayList;

import app.preview.ShaderProgram;

/**
 * Holds pending tasks and a shader built from the given sources; timeScale is fixed at 1000.
 */
public final class KeyframeEffect extends FramebufferQuad {
    public int textureId;
    public float startTime;
    public float endTime;
    public final float timeScale;
    public final ArrayList<Runnable> pendingTasks;
    public int frameBufferId;
    public final ShaderProgram program;

    public KeyframeEffect(int type, String vertexShader, String fragmentShader) {
        this.timeScale = 1000.0F;
        this.pendingTasks = new ArrayList<>();
        this.frameBufferId = type;
        this.program = new ShaderProgram(vertexShader, fragmentShader);
    }
}
