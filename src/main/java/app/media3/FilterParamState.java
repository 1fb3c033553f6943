/*
 * Bundles a framebuffer index with a ZoomBlurProgram built from intValue, plus progress,
 * increment, texture and position fields that all start at zero except increment.
 */
package app.media3;

public final class FilterParamState extends FramebufferQuad {
    public final int framebuffer;
    public final ZoomBlurProgram program;
    public float progress = 0.0F;
    public float increment = 0.0133F;
    public int fromTexture;
    public long currentPosition;
    public int toTexture;

    public FilterParamState(int index, int intValue) {
        this.framebuffer = index;
        this.program = new ZoomBlurProgram(intValue);
    }
}
