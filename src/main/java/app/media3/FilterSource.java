/*
 * Holds mutable progress, timestamp, frame index, frame count and frame duration (default 0.0133),
 * next to a fixed frameBuffer value and a RotateBlurProgram built for each instance.
 */
package app.media3;

public final class FilterSource extends FramebufferQuad {

    public float progress = 0;

    public long timestamp;

    public int frameIndex;

    public int frameCount;

    public float frameDuration = 0.0133F;

    public final int frameBuffer;

    public final RotateBlurProgram program;

    /**
     * sourceType becomes frameBuffer; type goes only to the new RotateBlurProgram.
     */
    public FilterSource(int sourceType, int type) {
        this.frameBuffer = sourceType;
        this.program = new RotateBlurProgram(type);
    }

}
