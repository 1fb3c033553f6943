package state;

/**
 * Saved form of one asset of the main lane; type 104 is a video.
 */
public final class AssetState {
    public int type;
    public String id;
    public String path;
    public long startTime;
    public long endTime;
    public long trimIn;
    public long trimOut;
    public int width;
    public int height;

    public int getType() {
        return type;
    }
}
