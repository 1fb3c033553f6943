package data;

import java.util.List;

/**
 * Saved form of a sticker or audio lane: its kind, bounds and assets.
 */
public final class LaneData {
    public Integer laneType;
    public Long startTime;
    public Long endTime;
    public List<AssetData> assets;
}
