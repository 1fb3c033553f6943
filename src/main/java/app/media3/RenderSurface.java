/*
 * Holds mutable drawing state for a surface of fixed size. This covers a byte buffer, offset,
 * scale, rotation and mirroring, color parameters, texture and program ids that start at -1, a
 * 16-float transform array and texture coordinate bounds. setColor is the only method.
 */
package app.media3;

import java.nio.ByteBuffer;

public final class RenderSurface {
    public final int width;
    public final int height;

    public ByteBuffer buffer;

    public float offsetX = 0F;
    public float offsetY = 0F;
    public float scaleX = 1F;
    public float scaleY = 1F;
    public float rotation = 0F;
    /**
     * Set to true by setColor; nothing in this class sets it back to false.
     */
    public boolean dirty = false;
    public float redParam = 0.5F;
    public float greenParam = 0.5F;
    public float blueParam = 1F;
    public float alphaParam = 1F;

    public boolean mirrored = false;

    public float shift = 0F;
    public int textureId = -1;
    public float opacity = 0F;
    public final float[] transform;
    public int programId = -1;
    public int pendingUpload;
    public float texLeft = 0F;
    public float texTop = 1F;
    public float texRight = 1F;
    public float texBottom = 0F;
    public float flipX = 0F;
    public float flipY = 0F;

    public RenderSurface(int width, int height) {
        this.width = width;
        this.height = height;
        transform = new float[16];
    }


    // Marks the surface dirty when any color component actually changes.
    public void setColor(float r, float g, float b, float a) {
        // Each component is compared with a 1e-07 tolerance. A change of 0.00000005 leaves dirty
        // alone, while 0.5 to 0.6 sets it. The new values are stored either way.
        if (Math.abs(redParam - r) > 1e-07) {
            dirty = true;
        }
        if (Math.abs(greenParam - g) > 1e-07) {
            dirty = true;
        }
        if (Math.abs(blueParam - b) > 1e-07) {
            dirty = true;
        }
        if (Math.abs(alphaParam - a) > 1e-07) {
            dirty = true;
        }
        redParam = r;
        greenParam  = g;
        blueParam = b;
        alphaParam = a;
    }

}
