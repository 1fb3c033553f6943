/*
 * Removes one asset from a lane as a history step. The constructor keeps the asset at assetIndex,
 * canRecord and isDisabled remove that index, and isLocked inserts a copy of the kept asset back
 * at the same index through n.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

public final class LaneAssetCommand extends HistoryEntry {
    public final HVELane lane;
    public final int assetIndex;
    public final HVEAsset asset;

    public LaneAssetCommand(HVELane lane, int assetIndex) {
        super(12, lane.i(assetIndex).p);
        this.lane = lane;
        this.assetIndex = assetIndex;
        this.asset = lane.i(assetIndex);
    }

    @Override
    public final boolean tryMerge(HistoryEntry last) {
        // Returns true for any previous entry without reading it.
        return true;
    }

    @Override
    public final boolean canRecord() {
        return this.lane.removeAsset(this.assetIndex);
    }

    @Override
    public final boolean isDisabled() {
        return this.lane.removeAsset(this.assetIndex);
    }

    @Override
    public final boolean isLocked() {
        // re-insert a copy of the removed asset at its old index
        HVEAsset copy = this.asset.copy();
        return this.lane.n(copy, this.assetIndex);
    }
}
