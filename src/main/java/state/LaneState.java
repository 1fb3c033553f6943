package state;

import java.util.List;

/**
 * Saved form of a video lane: kind, bounds, frame-sequence flag, assets and transitions.
 */
public final class LaneState {
    public Integer type;
    public long startTime;
    public long endTime;
    public boolean flag;
    public List<AssetState> assets;
    public List<EffectState> effects;
}
