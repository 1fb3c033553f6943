package audio.decode;

/**
 * Position of a sound source around the listener, for spatial rendering.
 */
public final class SpatialPosition {
    public final float x;
    public final float y;
    public final float z;

    public SpatialPosition(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
