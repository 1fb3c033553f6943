package draft;

import java.util.List;

/**
 * Saved state of a lane. Type 0 is an audio lane.
 */
public final class LaneData {
    public int type;
    public Long startTime;
    public Long endTime;
    public List<AssetData> assets;

    public int getType() {
        return type;
    }
}
