/*
 * Records inserting an audio asset into an audio lane at a fixed time as a history entry.
 * canRecord and isDisabled insert it through insertAsset, passing the asset's E() as the third
 * argument, and isLocked takes it out again with removeAsset.
 */
package app.media3;

import app.command.HistoryEntry;
import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;
import com.huawei.hms.videoeditor.sdk.lane.HVELane;

public final class AudioAssetInsertAction
extends HistoryEntry {
    public final HVEAsset asset;
    public final long time;
    public final com.huawei.hms.videoeditor.sdk.lane.AudioLane lane;

    /**
     * Only stores its arguments; the lane is not changed until canRecord runs.
     */
    public AudioAssetInsertAction(com.huawei.hms.videoeditor.sdk.lane.AudioLane lane, com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset, long time) {
        super(3, lane.editor);
        this.lane = lane;
        this.asset = asset;
        this.time = time;
    }

    /**
     * canRecord inserts the stored asset; isDisabled inserts a copy of it, at the same time and
     * with the same E().
     */
    @Override
    public final boolean canRecord() {
        HVELane lane = this.lane;
        long time = this.time;
        HVEAsset asset = this.asset;
        return lane.insertAsset(asset, time, asset.E());
    }

    @Override
    public final boolean isDisabled() {
        HVEAsset asset = this.asset;
        HVEAsset copy = asset.copy();
        return this.lane.insertAsset(copy, this.time, asset.E());
    }

    @Override
    public final boolean isLocked() {
        // Removal is keyed by the stored asset's e_3 value, not by the object that was inserted.
        return this.lane.removeAsset(this.asset.e_3);
    }

    @Override
    public final boolean tryMerge(HistoryEntry historyEntry) {
        return true;
    }
}
