/*
 * Builds a LaneSnapshot from a ResourceEntry, copying eight fields one to one.
 */
package app.media3;

public final class LaneStateCopier {
    public final ResourceEntry source;

    public LaneStateCopier(ResourceEntry resourceEntry) {
        this.source = resourceEntry;
    }

    /**
     * Each call returns a new snapshot, but reference fields are assigned, so the snapshot shares
     * those objects with the source.
     */
    public final LaneSnapshot copyState() {
        LaneSnapshot laneSnapshot = new LaneSnapshot();
        laneSnapshot.category = this.source.category;
        laneSnapshot.label = this.source.label;
        laneSnapshot.name = this.source.name;
        laneSnapshot.sourcePath = this.source.sourcePath;
        laneSnapshot.targetPath = this.source.targetPath;
        laneSnapshot.tag = this.source.tag;
        laneSnapshot.mimeType = this.source.mimeType;
        laneSnapshot.extra = this.source.extra;
        return laneSnapshot;
    }
}
