package app.media3;

/**
 * A decoded video frame's external texture, its size, the part of it to sample and its flips;
 * dirty marks new texture coordinates.
 */
public final class FrameInfo {
    public int textureId;
    public int width;
    public int height;
    public float texLeft = 0.0f;
    public float texTop = 1.0f;
    public float texRight = 1.0f;
    public float texBottom = 0.0f;
    public float flipH;
    public float flipV;
    public boolean dirty = true;
}
