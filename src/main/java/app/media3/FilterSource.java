package app.media3;

public final class FilterSource extends FramebufferQuad {

    public float progress = 0;

    public long timestamp;

    public int frameIndex;

    public int frameCount;

    public float frameDuration = 0.0133F;

    public final int sourceId;

    public final FilterEncoder encoder;

    /**
     * sourceType becomes sourceId; type goes only to the new FilterEncoder.
     */
    public FilterSource(int sourceType, int type) {
        this.sourceId = sourceType;
        this.encoder = new FilterEncoder(type);
    }

}
