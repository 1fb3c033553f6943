package draft;

import java.util.List;

/**
 * Saved state of an audio timeline.
 */
public final class ProjectData {
    public long startTime;
    public long endTime;
    public long currentTime;
    public long duration;
    public List<LaneData> lanes;
}
