package app.media3;

import com.huawei.hms.videoeditor.sdk.asset.HVEAsset;

import app.command.HistoryEntry;

/**
 * History entry of type 3 over one asset and a start/end range.
 */
public final class AssetRangeTask extends HistoryEntry {

    public final com.huawei.hms.videoeditor.sdk.lane.a_2 lane;
    public final HVEAsset asset;
    public final long end;
    public final long start;

    public AssetRangeTask(com.huawei.hms.videoeditor.sdk.lane.a_2 lane, com.huawei.hms.videoeditor.sdk.asset.a_2 asset, long start, long end) {
        super(3, lane.h);
        this.lane = lane;
        this.asset = asset;
        this.start = start;
        this.end = end;
    }



    @Override // app.command.HistoryEntry
    public boolean tryMerge(HistoryEntry hj) {
        return true;
    }


    @Override // app.command.HistoryEntry
    public boolean canRecord() {
        return this.lane.d(this.asset, this.start, this.end);
    }

    @Override // app.command.HistoryEntry
    public boolean isDisabled() {
        // Passes asset.A() rather than the asset to lane.d, with the same range.
        return this.lane.d(this.asset.A(), this.start, this.end);
    }

    @Override // app.command.HistoryEntry
    public boolean isLocked() {
        return lane.a(this.asset.e_3);
    }
}
