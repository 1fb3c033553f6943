/*
 * A history entry that puts one audio asset on an audio lane over the start–end range and takes it
 * off again. canRecord inserts the asset itself, isDisabled inserts the result of asset.copy(),
 * and isLocked removes the lane's asset at the asset's e_3 value. Each hook returns the lane
 * call's success flag.
 */
package app.media3;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import app.command.HistoryEntry;

public final class AssetRangeTask extends HistoryEntry {

    public final com.huawei.hms.videoeditor.sdk.lane.AudioLane lane;
    public final HVEAsset asset;
    public final long end;
    public final long start;

    public AssetRangeTask(com.huawei.hms.videoeditor.sdk.lane.AudioLane lane, com.huawei.hms.videoeditor.sdk.asset.AudioAsset asset, long start, long end) {
        super(3, lane.editor);
        this.lane = lane;
        this.asset = asset;
        this.start = start;
        this.end = end;
    }



    /**
     * Returns true for every entry passed in, without reading it.
     */
    @Override // app.command.HistoryEntry
    public boolean tryMerge(HistoryEntry hj) {
        return true;
    }


    @Override // app.command.HistoryEntry
    public boolean canRecord() {
        return this.lane.insertAsset(this.asset, this.start, this.end);
    }

    @Override // app.command.HistoryEntry
    public boolean isDisabled() {
        return this.lane.insertAsset(this.asset.copy(), this.start, this.end);
    }

    @Override // app.command.HistoryEntry
    public boolean isLocked() {
        return lane.removeAsset(this.asset.e_3);
    }
}
