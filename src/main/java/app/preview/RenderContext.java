package app.preview;

/**
 * Where a frame is being drawn: the target size, the frame buffer and the lane being drawn.
 */
public final class RenderContext {
    public int width;
    public int height;
    public int framebuffer;
    public int defaultTarget;
    public int currentTarget;
    public int laneIndex;
    /** The size of the target the last pass draws into. */
    public int targetWidth;
    public int targetHeight;

    public RenderContext(int width, int height, int framebuffer) {
        this.width = width;
        this.height = height;
        this.framebuffer = framebuffer;
    }
}
