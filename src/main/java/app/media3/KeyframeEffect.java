package app.media3;

import java.util.ArrayList;

import app.preview.ShaderProgram;

/**
 * Holds keyframes and a shader built from the given sources; maxValue is fixed at 1000.
 */
public final class KeyframeEffect extends FramebufferQuad {
    public int keyIndex;
    public float currentValue;
    public float targetValue;
    public final float maxValue;
    public final ArrayList keyframes;
    public int type;
    public final ShaderProgram shaderProgram;

    public KeyframeEffect(int type, String vertexShader, String fragmentShader) {
        this.maxValue = 1000.0F;
        this.keyframes = new ArrayList<>();
        this.type = type;
        this.shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
    }
}
