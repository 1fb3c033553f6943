package app.media3;

import android.opengl.Matrix;

/**
 * A layer drawn over the frame: its size, blend mode, opacity, fade progress and the transform of
 * its quad in pixels.
 */
public final class FrameSource {
    public int width;
    public int height;
    public int blendMode;
    public float opacity = 1.0f;
    public float fadeProgress;
    public final float[] transform = new float[16];

    public FrameSource() {
        Matrix.setIdentityM(transform, 0);
    }

    public final float[] getTransformMatrix() {
        return transform;
    }
}
